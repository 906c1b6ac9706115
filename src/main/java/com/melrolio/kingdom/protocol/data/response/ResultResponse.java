package com.melrolio.kingdom.protocol.data.response;

public class ResultResponse extends Response {
}
