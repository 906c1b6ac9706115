package com.melrolio.kingdom.protocol.data.response;

public class ListResponse extends Response {
}
