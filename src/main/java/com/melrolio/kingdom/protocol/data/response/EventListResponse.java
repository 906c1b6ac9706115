package com.melrolio.kingdom.protocol.data.response;

public class EventListResponse extends Response {
}
