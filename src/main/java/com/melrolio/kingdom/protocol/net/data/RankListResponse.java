package com.melrolio.kingdom.protocol.net.data;

import com.melrolio.kingdom.protocol.data.response.Response;

public class RankListResponse extends Response {
}
