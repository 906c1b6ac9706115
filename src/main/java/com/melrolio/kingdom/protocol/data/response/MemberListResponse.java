package com.melrolio.kingdom.protocol.data.response;

public class MemberListResponse extends Response {
}
