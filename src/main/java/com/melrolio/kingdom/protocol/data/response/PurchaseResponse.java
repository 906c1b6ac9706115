package com.melrolio.kingdom.protocol.data.response;

public class PurchaseResponse extends Response {
}
