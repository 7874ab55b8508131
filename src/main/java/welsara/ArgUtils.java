package welsara;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

final class ArgUtils {

	public static final double getDoubleOr(@NotNull String[] args, int index, double defaultValue) {
		String st = ArrayUtils.get(args, index);
		Double d = st == null ? null : StringUtils.parseDouble(st);
		return d == null ? defaultValue : d.doubleValue();
	}

	public static final int getIntOr(@NotNull String[] args, int index, int defaultValue) {
		Integer i = getInteger(args, index);
		return i != null ? i.intValue() : defaultValue;
	}

	public static final List toLowerList(@NotNull String[] args) {
		if (args.length == 0) {
			return CollectionUtils.emptyList();
		} else {
			Collection destination = (Collection) (new ArrayList(args.length));

			for (String element : args) {
				Locale locale = Locale.ENGLISH;
				if (element == null)
					throw new NullPointerException(strings[0]);

				destination.add(element.toLowerCase(locale));
			}

			return (List) destination;
		}
	}

	public static final Integer getInteger(@NotNull String[] args, int index) {
		String st = ArrayUtils.get(args, index);
		return st == null ? null : StringUtils.parseInt(st);
	}

	public static final void writeTo(@NotNull ResultRecord record, @NotNull ValueFormatter stringWriter)
			throws IOException, SQLException {
		stringWriter.write(record.getKey());
		stringWriter.write(record.getValue());
		stringWriter.write(record.getTime());
	}

	private static String[] strings;

	static {
		initStrings();
	}

	private static final void initStrings() {
		strings = new String[] { StringDecoder.decode("", -667044521) };
	}
}
