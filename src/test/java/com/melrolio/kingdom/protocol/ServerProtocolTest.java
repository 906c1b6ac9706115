/*
 * Tests ServerProtocol's reply dispatch and log format. dispatch wraps the given lines in an
 * iterator and passes them to dispatchResponse with a handler that records which of its two
 * methods ran into calls, so each test checks both the Response fields and that trace.
 */
package com.melrolio.kingdom.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Iterator;

/** The reply rules every request rests on: token, code, then either the fields or an error text. */
@RunWith(RobolectricTestRunner.class)
public class ServerProtocolTest {
	private final StringBuilder calls = new StringBuilder();

	private final ResultHandler parser = new ResultHandler() {
		public void parseResponse(Iterator<String> iterator, Response response, Object... params) {
			calls.append("parse:").append(iterator.next());
		}

		public void fillMessage(Iterator<String> iterator, Response response) {
			calls.append("fill");
			response.message = "filled " + response.code;
		}
	};

	private Response dispatch(String... lines) {
		Response response = new Response();
		// A null array becomes a null iterator, which is the no-reply case.
		ServerProtocol.dispatchResponse(response, lines == null ? null : Arrays.asList(lines).iterator(), parser);
		return response;
	}

	@Test
	public void buildLogPutsCommandTimeTokenAndArgumentsOneALine() {
		// The limit -1 keeps the trailing empty string, so the final CRLF shows as a last ""
		// element; lines[1] is left unchecked.
		String[] lines = ServerProtocol.buildLog(202, "tok", 5, "x").split("\r\n", -1);
		assertEquals("202", lines[0]);
		assertEquals("tok", lines[2]);
		assertEquals(Arrays.asList("5", "x", ""), Arrays.asList(lines).subList(3, 6));
	}

	@Test
	public void successRunsTheParserOnlyWhenFieldsFollow() {
		Response r = dispatch("t", "0", "field");
		assertEquals(0, r.code);
		assertEquals("t", r.token);
		assertEquals("parse:field", calls.toString());
		calls.setLength(0);
		dispatch("t", "0");
		assertEquals("", calls.toString());
	}

	@Test
	public void errorCodesGiveTheirMessages() {
		// Code 2 takes its text from the next line; 2001 and 1 map to string resources, with 1
		// formatted with the code; 1234 falls through to fillMessage.
		assertEquals("server text", dispatch("t", "2", "server text").message);
		assertEquals(Kingdom.application.getString(R.string.only_support_one_device), dispatch("t", "2001").message);
		assertEquals(Kingdom.application.getString(R.string.error_no_unknow_error, 1), dispatch("t", "1").message);
		assertEquals("filled 1234", dispatch("t", "1234").message);
		// calls is never reset in this test, so "fill" proves fillMessage ran only for 1234 and
		// the parser never ran.
		assertTrue(calls.toString().equals("fill"));
	}

	@Test
	public void noReplyLeavesTheResponseFailed() {
		Response r = dispatch((String[]) null);
		assertEquals(-1, r.code);
		assertNull(r.message);
	}
}
