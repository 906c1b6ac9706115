package com.melrolio.kingdom.protocol.data.response;

public class TroopInfo extends Response {
}
