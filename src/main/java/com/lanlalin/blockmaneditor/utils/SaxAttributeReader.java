/*
 * Reads an attribute of the element an XMLReader is currently building. It reflects into the
 * private fields theNewElement, theAtts, data and length, and returns null when the attribute is
 * absent, a field is missing or any step throws.
 */
package com.lanlalin.blockmaneditor.utils;

import java.lang.reflect.Field;

import org.xml.sax.XMLReader;

public class SaxAttributeReader {

    public static String getAttributeValue(XMLReader xmlReader, String attr) {
        try {
            Field theNewElementField = xmlReader.getClass().getDeclaredField("theNewElement");
            theNewElementField.setAccessible(true);
            Object theNewElement = theNewElementField.get(xmlReader);
            Field theAttsField = theNewElement.getClass().getDeclaredField("theAtts");
            theAttsField.setAccessible(true);
            Object theAtts = theAttsField.get(theNewElement);
            Field dataField = theAtts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(theAtts);
            Field lengthField = theAtts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int length = (Integer) lengthField.get(theAtts);
            for (int i = 0; i < length; i++) {
                // Each attribute takes five strings. The name is compared at slot 1 and the value
                // is taken from slot 4, so attribute index 2 uses data[11] and data[14].
                if (attr.equals(data[i * 5 + 1])) {
                    return data[i * 5 + 1 + 3];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
