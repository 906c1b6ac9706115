package com.melrolio.kingdom.protocol.data.response;

public class KingdomInfo extends Response {
}
