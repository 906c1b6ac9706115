package com.melrolio.kingdom.protocol.data.response;

public class ItemListResponse extends Response {
}
