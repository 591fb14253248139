// Stand-in for the app's backend (stubs/server): a tiny XML writer for the replacement server's
// replies and a reader for the app's request envelope (<SmartPhone><Header/><Body/></SmartPhone>).
package stockserver;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Xml {
	private final StringBuilder out = new StringBuilder();

	public Xml open(String name, String... attrs) {
		out.append('<').append(name);
		for (int i = 0; i + 1 < attrs.length; i += 2) {
			out.append(' ').append(attrs[i]).append("=\"").append(escape(attrs[i + 1])).append('"');
		}
		out.append('>');
		return this;
	}

	public Xml close(String name) {
		out.append("</").append(name).append('>');
		return this;
	}

	public Xml leaf(String name, Object value) {
		out.append('<').append(name).append('>').append(escape(String.valueOf(value))).append("</").append(name).append('>');
		return this;
	}

	public Xml empty(String name, String... attrs) {
		open(name, attrs);
		out.setLength(out.length() - 1);
		out.append("/>");
		return this;
	}

	/** Text content, escaped. */
	public Xml out(String text) {
		out.append(escape(text));
		return this;
	}

	/** Markup copied as it is. */
	public Xml raw(String markup) {
		out.append(markup);
		return this;
	}

	@Override
	public String toString() {
		return out.toString();
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ---------------------------------------------------------------- request side

	/** Parses the request envelope; an unreadable body gives an empty SmartPhone document. */
	public static Document parse(String xml) {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			return parse("<SmartPhone><Header/><Body/></SmartPhone>");
		}
	}

	/** Text of the first element of that name anywhere in the document, or "". */
	public static String text(Document doc, String name) {
		Node n = doc.getElementsByTagName(name).item(0);
		return n == null ? "" : n.getTextContent().trim();
	}

	public static String text(Element e, String name) {
		Node n = e.getElementsByTagName(name).item(0);
		return n == null ? "" : n.getTextContent().trim();
	}

	/** The markup inside the first element of that name (its children, serialised again). */
	public static String inner(Document doc, String name) {
		Node n = doc.getElementsByTagName(name).item(0);
		StringBuilder sb = new StringBuilder();
		for (Node c = n == null ? null : n.getFirstChild(); c != null; c = c.getNextSibling()) write(sb, c);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Node n) {
		if (n instanceof Element) {
			Element e = (Element) n;
			sb.append('<').append(e.getTagName());
			for (int i = 0; i < e.getAttributes().getLength(); i++) {
				Node a = e.getAttributes().item(i);
				sb.append(' ').append(a.getNodeName()).append("=\"").append(escape(a.getNodeValue())).append('"');
			}
			sb.append('>');
			for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) write(sb, c);
			sb.append("</").append(e.getTagName()).append('>');
		} else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
			sb.append(escape(n.getNodeValue()));
		}
	}

	/** Direct children of Body with that name. */
	public static List<Element> body(Document doc, String name) {
		List<Element> list = new ArrayList<>();
		Node body = doc.getElementsByTagName("Body").item(0);
		if (body == null) return list;
		for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && ((Element) n).getTagName().equals(name)) list.add((Element) n);
		}
		return list;
	}

	/** An attribute of the element's first param child, or null when absent. */
	public static String param(Element e, String attr) {
		Node p = e.getElementsByTagName("param").item(0);
		if (p == null || !((Element) p).hasAttribute(attr)) return null;
		return ((Element) p).getAttribute(attr);
	}

	public static String attr(Element e, String attr) {
		return e.hasAttribute(attr) ? e.getAttribute(attr) : null;
	}
}
