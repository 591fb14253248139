/*
 * Checks three text helpers of the chart code against fixed inputs: number formatting with
 * grouping and decimals, dropping leading zeros from packet fields, and DataParser cutting a
 * fixed-width quote packet into named fields.
 */
package app.chart.util;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartUtilTest {

	@Test
	public void numbersAreGroupedByThreeWithTheGivenDecimals() {
		// The integer part 1234567 is grouped in threes as 1,234,567 and shown with the two
		// decimals asked for.
		assertEquals("1,234,567.89", ChartUtil.formatDoubleString("1234567.891", 2, 3));
		assertEquals("-1,234", ChartUtil.formatDoubleString("-1234", 0, 3));
		// A value with fewer decimals than asked is padded with zeros, and text that is no number
		// comes back unchanged.
		assertEquals("0.50", ChartUtil.formatDoubleString("0.5", 2, 3));
		assertEquals("n/a", ChartUtil.formatDoubleString("n/a", 2, 3));
	}

	@Test
	public void leadingZerosOfPacketFieldsAreDropped() {
		assertEquals("123", ChartUtil.stripLeadingZeros("000123"));
		// The minus sign stays in front while the zeros after it go.
		assertEquals("-45", ChartUtil.stripLeadingZeros("-00045"));
		// An all-zero field keeps a single zero, and a zero before the decimal point is kept as
		// well.
		assertEquals("0", ChartUtil.stripLeadingZeros("0000"));
		assertEquals("0.5", ChartUtil.stripLeadingZeros("000.5"));
	}

	@Test
	public void aQuotePacketIsReadByItsFieldLayout() throws Exception {
		// JS0: code(4) time(6) price(9) sign(1) change(9) chgrate(6)
		byte[] packet = ("1001" + "093000" + "000025123" + "2" + "000000153" + "000125").getBytes("MS949");
		// The widths add up to 35 bytes; price and change lose their leading zeros while time and
		// chgrate keep theirs, so only some fields are stripped.
		Hashtable fields = new DataParser().parse("JS0", packet);
		assertEquals("1001", fields.get("code"));
		assertEquals("093000", fields.get("time"));
		assertEquals("25123", fields.get("price"));
		assertEquals("2", fields.get("sign"));
		assertEquals("153", fields.get("change"));
		assertEquals("000125", fields.get("chgrate"));
	}
}
