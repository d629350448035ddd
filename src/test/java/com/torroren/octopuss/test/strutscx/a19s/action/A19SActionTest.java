/*
 * Checks that a Struts GET to /a19s.do forwards to /a19s.jsp with the feed parsed into a request
 * attribute. A loopback HttpServer serves a stub RSS file, and the proxy system properties send
 * plain-HTTP URL connections to it.
 */
package com.torroren.octopuss.test.strutscx.a19s.action;

import static org.junit.Assert.*;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.struts.action.ActionServlet;
import org.jdom.Document;
import org.junit.Test;
import org.springframework.mock.web.*;

import com.sun.net.httpserver.HttpServer;

public class A19SActionTest 
{
	@Test
	public void forwardsFeedToView() throws Exception 
	{
		// Port 0 lets the OS pick a free port, which is read back for http.proxyPort.
		HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		proxy.createContext("/rss/appservers.rss", exchange -> {
			// A length of 0 sends the body chunked, so the file size need not be known.
			exchange.sendResponseHeaders(200, 0);
			Files.copy(Paths.get("stubs/rss/appservers.rss"), exchange.getResponseBody());
			exchange.close();
		});
		proxy.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + proxy.getAddress().getPort());

		MockServletContext context = new MockServletContext("file:src/main/webapp");
		ActionServlet servlet = new ActionServlet();
		servlet.init(new MockServletConfig(context, "action"));
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setServletPath("/a19s.do");
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.doGet(request, response);
		proxy.stop(0);

		assertEquals("/a19s.jsp", response.getForwardedUrl());
		assertEquals("Application Servers", ((Document) request.getAttribute("a19s")).getRootElement().getChild("channel").getChildText("title"));
		// With the proxy stopped, repeating the same request is expected to throw.
		assertThrows(Exception.class, () -> servlet.doGet(request, response));
	}
}
