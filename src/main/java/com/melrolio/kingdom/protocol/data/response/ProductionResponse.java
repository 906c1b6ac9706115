package com.melrolio.kingdom.protocol.data.response;

public class ProductionResponse extends Response {
}
