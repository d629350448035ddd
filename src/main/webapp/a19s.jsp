<%@ page import="javax.xml.transform.*,javax.xml.transform.stream.*,org.jdom.Document,org.jdom.transform.JDOMSource" %><%
String xslKey = (String) request.getAttribute("xsl_key");
Document doc = (Document) request.getAttribute(xslKey);
response.setCharacterEncoding((String) request.getAttribute("encoding_key"));
TransformerFactory.newInstance().newTransformer(new StreamSource(application.getResourceAsStream("/WEB-INF/" + xslKey + ".xsl"))).transform(new JDOMSource(doc), new StreamResult(out));
%>
