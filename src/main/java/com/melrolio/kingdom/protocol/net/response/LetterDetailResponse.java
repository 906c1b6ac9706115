package com.melrolio.kingdom.protocol.net.response;

import com.melrolio.kingdom.protocol.data.response.Response;

public class LetterDetailResponse extends Response {
}
