package com.melrolio.kingdom.protocol.data.response;

public class ListResponse2 extends Response {
}
