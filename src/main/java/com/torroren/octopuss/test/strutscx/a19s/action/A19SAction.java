package com.torroren.octopuss.test.strutscx.a19s.action;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Struts action that fetches and parses the remote RSS feed on every request and passes it to the
 * XSL transformer through request attributes.
 */
public class A19SAction extends Action 
{
	protected Log logger = LogFactory.getLog(getClass());
	
	private static final String MIRROR_URL = "http://www.application-servers.com/rss/appservers.rss";
	
	public A19SAction() 
	{
	}
	
	public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException 
	{
		logger.debug("----------------------------- A19SAction -----------------------------");
				
		//xsl definition
		String xslFile = "a19s";
		logger.debug("Using strutscx-definition: " + xslFile);

		//add key-value-pair in request-scope for transformer-instruction (used within client application)
		request.setAttribute("xsl_key", xslFile);
		logger.debug("Put XSL string: " + xslFile + " in request");
				
		//get xml document
		SAXBuilder builder = new SAXBuilder(false);
		//do not resolve external entities from the remote feed
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// Every catch rethrows, so after the try doc is never null.
		Document doc = null;
		try 
		{
			doc = builder.build(new URL(A19SAction.MIRROR_URL).openStream());
		} catch (MalformedURLException e) 
		{
			// MalformedURLException is a subclass of IOException, so it is rethrown unchanged, and
			// its catch must stay before the IOException one to compile.
			throw e;
		} catch (JDOMException e) 
		{
			// execute may only throw IOException or ServletException, so feed parse errors are
			// wrapped.
			throw new ServletException(e);
		} catch (IOException e) 
		{
			throw e;
		}
		
		//add key-value-pair in request-scope for xml source (used within client application)
		request.setAttribute(xslFile, doc);
		logger.debug("set XML document: " + doc);
		
		//add key-value-pairs in request-scope for (optional) in transformer-instruction (used within client application)
		request.setAttribute("encoding_key", "ISO-8859-1");
		request.setAttribute("transformer_framework", "StrutsCX");
		request.setAttribute("transformer_version", "v0.9.4");

		return mapping.findForward("success");
	}

}
