package org.norlatec.lang.java;

import org.norlatec.NorlatecException;
import org.norlatec.NodeData;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;
import org.norlatec.lang.java.ref.TypeInfo;
import org.norlatec.lang.java.ref.TypeSpecInfo;

/**
 * Integer literal node whose value and static type are long.
 */
public class LongConstant extends Constant {
	public LongConstant(NodeData xData, Class<?> elementType, Scan scan, RepositoryLanguage language, Object environment) throws NorlatecException {
		super(xData,elementType,scan,language,environment);
	}
	
	public long getValue() {
		// Digit-group underscores carry no value, so "1_000L" is read as "1000L".
		String text=getText().replace("_", "");
		if (text.toLowerCase().startsWith("0x")) {
			int lastCharIdx=text.length()-1;
			long ret=0;
			// Drops the 0x prefix and an optional trailing L or l. For example, "0xFFL" leaves
			// "FF", which gives 255.
			String digits=text.substring(2,Character.toUpperCase(text.charAt(lastCharIdx))=='L' ? lastCharIdx : text.length());
			for (int i=0; i<digits.length(); ++i) {
				// Each hex digit adds four bits, so "0xFFFFFFFFFFFFFFFFL" becomes -1 rather than
				// overflowing. Digits beyond sixteen push the high bits out.
				ret<<=4;
				ret |=Character.digit(digits.charAt(i), 16);
			}
			return ret;
		} else {
			int lastCharIdx=text.length()-1;
			// Removes a trailing L or l before parsing, so "42L" parses as 42. A leading 0b is binary
			// and any other leading 0 octal, so "017L" gives 15; like hex, these may fill all 64 bits.
			String digits=Character.toUpperCase(text.charAt(lastCharIdx))=='L' ? text.substring(0, lastCharIdx) : text;
			if (digits.toLowerCase().startsWith("0b")) {
				return java.lang.Long.parseUnsignedLong(digits.substring(2), 2);
			}
			return digits.length()>1 && digits.charAt(0)=='0' ? java.lang.Long.parseUnsignedLong(digits.substring(1), 8) : java.lang.Long.parseLong(digits);
		}
	}

	@Override
	public TypeSpecInfo getTypeSpecInfo() {
		return new TypeSpecInfo() {

			public int getDimensions() {
				return 0;
			}

			public TypeInfo getTypeInfo() {
				return Long.LONG_INFO;
			}
			
		};
	}


}
