/*
 * SAX handler that turns one XML document into a Contact. startDocument creates a fresh Contact,
 * characters collects element text into a shared buffer, and endElement maps each finished
 * element's tag to a field. The result is read with getContact after parsing and is null before
 * any parse.
 */
package com.mirovio.xboss.utils.contact;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads one contact from the page's XML: elements name, company/org, title, email, address and
 * any phone/mobile/tel element.
 */
public class ContactXmlHandler extends DefaultHandler {

    private Contact contact;
    private StringBuilder text = new StringBuilder();

    public ContactXmlHandler() {
    }

    public Contact getContact() {
        return contact;
    }

    @Override
    public void startDocument() throws SAXException {
        contact = new Contact();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Clearing here means an element that holds child elements only receives the text that
        // follows its last child.
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Uses the local name when the parser supplies one and falls back to the qualified name,
        // lower-cased so that <Name> and <NAME> both match.
        String tag = (localName == null || localName.length() == 0 ? qName : localName).toLowerCase();
        String value = text.toString().trim();
        text.setLength(0);
        // Empty or whitespace-only elements are skipped, so they never overwrite an earlier value;
        // a repeated non-empty element replaces the earlier one.
        if (value.length() == 0) {
            return;
        }
        if (tag.equals("name")) {
            contact.setName(value);
        } else if (tag.equals("company") || tag.equals("org")) {
            contact.setCompany(value);
        } else if (tag.equals("title") || tag.equals("job")) {
            contact.setTitle(value);
        } else if (tag.equals("email")) {
            contact.setEmail(value);
        } else if (tag.equals("address") || tag.equals("addr")) {
            contact.setAddress(value);
        } else if (tag.contains("phone") || tag.contains("mobile") || tag.contains("tel")) {
            contact.addPhone(value);
        }
    }
}
