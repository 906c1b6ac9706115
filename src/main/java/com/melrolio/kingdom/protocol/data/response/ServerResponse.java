package com.melrolio.kingdom.protocol.data.response;

public class ServerResponse extends Response {
}
