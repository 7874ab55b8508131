package welsara;

import java.nio.charset.Charset;

final class CharsetConstants {

	protected static final Charset primaryCharset;
	protected static final Charset secondaryCharset;
	protected static final Charset tertiaryCharset;
	protected static final Charset quaternaryCharset;
	protected static final Charset quinaryCharset;
	protected static final Charset senaryCharset;
	protected static final CharsetConstants instance;

	private CharsetConstants() {

	}

	private static String[] strings;

	static {
		initStrings();
		instance = new CharsetConstants();
		Charset charset = Charset.forName(strings[6]);
		Preconditions.checkNotNull(charset, strings[7]);
		primaryCharset = charset;
		charset = Charset.forName(strings[8]);
		Preconditions.checkNotNull(charset, strings[9]);
		secondaryCharset = charset;
		charset = Charset.forName(strings[10]);
		Preconditions.checkNotNull(charset, strings[11]);
		tertiaryCharset = charset;
		charset = Charset.forName(strings[12]);
		Preconditions.checkNotNull(charset, strings[13]);
		quaternaryCharset = charset;
		charset = Charset.forName(strings[14]);
		Preconditions.checkNotNull(charset, strings[15]);
		quinaryCharset = charset;
		charset = Charset.forName(strings[16]);
		Preconditions.checkNotNull(charset, strings[17]);
		senaryCharset = charset;
	}

	private static final void initStrings() {
		strings = new String[]{StringDecoder.decode("", -1895409443), StringDecoder.decode("", 2039212648), StringDecoder.decode("", 566096506), StringDecoder.decode("", 1020022202), StringDecoder.decode("", -1943921660), StringDecoder.decode("", 765747964), StringDecoder.decode("", 607844357), StringDecoder.decode("", -317697642), StringDecoder.decode("", -1452430722), StringDecoder.decode("", -777695816), StringDecoder.decode("", -2173400), StringDecoder.decode("", 1628717939), StringDecoder.decode("", 118923499), StringDecoder.decode("", -1994969719), StringDecoder.decode("", 987859477), StringDecoder.decode("", 1727588933), StringDecoder.decode("", -2105940612), StringDecoder.decode("", 566932666)};
	}
}
