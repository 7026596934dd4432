/*
 * Holds shared constants in nested interfaces: groups of int codes, and String values that
 * StringDecoder.decode builds from two byte arrays each. There are no methods or mutable state;
 * callers read fields by qualified name, such as Settings3.statusSuffix.VALUE_2. The int fields
 * are compile-time constants, so javac copies them into each class that reads them, and a changed
 * value takes effect only after those classes are recompiled. The String fields are not constants
 * in that sense: they are read at run time, and the first read of one initializes its declaring
 * interface, which runs that interface's decode calls in declaration order.
 */
package unnamed;

import java.io.File;

/**
 * Fields declared here and in the nested interfaces are implicitly public static final, and the
 * nested interfaces are implicitly static and public.
 */
public interface Settings3 {

	/**
	 * Decoded when Settings3 itself is initialized, before STRING_2. An exception thrown by decode
	 * surfaces as ExceptionInInitializerError on first use, and later reads of any field in
	 * Settings3 fail with NoClassDefFoundError.
	 */
	public static final String STRING_1 = StringDecoder
		.decode(new byte[] {}, new byte[] {});

	public static final String STRING_2 = StringDecoder
		.decode(new byte[] {}, new byte[] {});

	/**
	 * File.separator is the name separator of the running JVM, "/" on Unix-like systems and "\" on
	 * Windows. It is copied at run time rather than inlined, so paths built from it follow the
	 * host the code actually runs on.
	 */
	public static final String fileSeparator = File.separator;

	/**
	 * Initializing Settings3 does not initialize this nested interface, so its two decode calls
	 * run only when one of its own fields is first read.
	 */
	static interface formatArgKey {

		public static final String STRING_1 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_2 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

	}

	static interface detailSuffix {

		public static final String STRING_1 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_2 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

	}

	static interface redirectSuffix {

		/**
		 * Codes in each group are declared out of numeric order. Order does not matter here,
		 * because each value is a literal and no field depends on another.
		 */
		final int VALUE_2 = 2;

		final int VALUE_1 = 1;

	}

	static interface Levels {

		final int VALUE_2 = 2;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

	}

	/**
	 * Holds a single code. linkPrefixSuffix and cookieSuffix have the same shape.
	 */
	static interface rangeSuffix {

		final int VALUE_1 = 1;

	}

	static interface Options {

		final int VALUE_2 = 2;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

	}

	/**
	 * The values are not contiguous: 7 and 8 are absent. A loop from VALUE_1 to VALUE_9 would
	 * therefore produce numbers that have no name in this group.
	 */
	static interface orderSuffix {

		final int VALUE_5 = 5;

		final int VALUE_2 = 2;

		final int VALUE_6 = 6;

		final int VALUE_4 = 4;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

		final int VALUE_9 = 9;

	}

	/**
	 * Gaps again: 5 to 7 and 9 to 11 are absent, and VALUE_12 is the largest code.
	 */
	static interface sourceSuffix {

		final int VALUE_8 = 8;

		final int VALUE_2 = 2;

		final int VALUE_12 = 12;

		final int VALUE_4 = 4;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

	}

	static interface typeSuffix {

		final int VALUE_5 = 5;

		final int VALUE_2 = 2;

		final int VALUE_6 = 6;

		final int VALUE_4 = 4;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

		final int VALUE_12 = 12;

	}

	static interface signSuffix {

		final int VALUE_9 = 9;

		final int VALUE_2 = 2;

		final int VALUE_10 = 10;

		final int VALUE_4 = 4;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

		final int VALUE_8 = 8;

	}

	static interface searchSuffix {

		final int VALUE_2 = 2;

		final int VALUE_4 = 4;

		final int VALUE_1 = 1;

	}

	static interface indexSuffix {

		final int VALUE_9 = 9;

		final int VALUE_2 = 2;

		final int VALUE_12 = 12;

		final int VALUE_8 = 8;

		final int VALUE_4 = 4;

		final int VALUE_1 = 1;

	}

	static interface valueSuffix {

		/**
		 * The only negative code in the file. Deprecation adds a compiler warning at each use, but
		 * the value is still inlined wherever it is read.
		 */
		@Deprecated
		final int VALUE_MINUS_1 = -1;

		final int VALUE_2 = 2;

		final int VALUE_5 = 5;

		final int VALUE_1 = 1;

	}

	static interface countSuffix {

		final int VALUE_8 = 8;

		final int VALUE_2 = 2;

		final int VALUE_9 = 9;

		final int VALUE_5 = 5;

		final int VALUE_4 = 4;

		final int VALUE_1 = 1;

		final int VALUE_12 = 12;

	}

	static interface nameSuffix {

		final int VALUE_6 = 6;

		final int VALUE_8 = 8;

		final int VALUE_1 = 1;

	}

	static interface versionSuffix {

		final int VALUE_2 = 2;

		final int VALUE_4 = 4;

		final int VALUE_1 = 1;

	}

	static interface sizeParamKey {

		final int VALUE_5 = 5;

		final int VALUE_2 = 2;

		final int VALUE_6 = 6;

		final int VALUE_4 = 4;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

		final int VALUE_7 = 7;

	}

	static interface logQuerySuffix {

		public static final String STRING_1 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_2 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_3 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_4 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

	}

	/**
	 * Like the other String groups, these decode calls run together on the first read of any one
	 * field, in declaration order.
	 */
	static interface AdStats {

		public static final String STRING_1 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_2 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_3 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

	}

	static interface stampSuffix {

		final int VALUE_2 = 2;

		final int VALUE_4 = 4;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

	}

	static interface logPathSuffix {

		/**
		 * logPathSuffix is the only group with a zero code, so an int field left at its default
		 * value of 0 equals VALUE_0 here and matches no code in any other group.
		 */
		final int VALUE_1 = 1;

		final int VALUE_0 = 0;

	}

	static interface linkPrefixSuffix {

		final int VALUE_1 = 1;

	}

	static interface cookieSuffix {

		final int VALUE_1 = 1;

	}

	static interface modeSuffix {

		final int VALUE_2 = 2;

		final int VALUE_4 = 4;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

	}

	static interface keywordSuffix {

		final int VALUE_5 = 5;

		final int VALUE_2 = 2;

		final int VALUE_4 = 4;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

	}

	static interface channelSuffix {

		final int VALUE_2 = 2;

		final int VALUE_4 = 4;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

	}

	/**
	 * Phases, timestampSuffix, AdSwitchConfig and containsKey each hold exactly the codes 1 to 6.
	 * A bare int therefore does not show which group it came from, and callers must keep track of
	 * the group themselves.
	 */
	static interface Phases {

		final int VALUE_5 = 5;

		final int VALUE_2 = 2;

		final int VALUE_6 = 6;

		final int VALUE_4 = 4;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

	}

	static interface referrerSuffix {

		final int VALUE_2 = 2;

		final int VALUE_4 = 4;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

	}

	/**
	 * The codes run from 1 to 11 with 8 absent.
	 */
	static interface userIdSuffix {

		final int VALUE_11 = 11;

		final int VALUE_5 = 5;

		final int VALUE_2 = 2;

		final int VALUE_6 = 6;

		final int VALUE_4 = 4;

		final int VALUE_10 = 10;

		final int VALUE_3 = 3;

		final int VALUE_9 = 9;

		final int VALUE_1 = 1;

		final int VALUE_7 = 7;

	}

	static interface baseUrlPrefix {

		final int VALUE_2 = 2;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

	}

	static interface titleParamKey {

		final int VALUE_5 = 5;

		final int VALUE_2 = 2;

		final int VALUE_7 = 7;

		final int VALUE_4 = 4;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

		final int VALUE_6 = 6;

	}

	static interface timestampSuffix {

		final int VALUE_5 = 5;

		final int VALUE_2 = 2;

		final int VALUE_6 = 6;

		final int VALUE_4 = 4;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

	}

	/**
	 * Same six values as containsKey below. A comparison against AdSwitchConfig.VALUE_3 is also
	 * true for containsKey.VALUE_3.
	 */
	static interface AdSwitchConfig {

		final int VALUE_5 = 5;

		final int VALUE_2 = 2;

		final int VALUE_6 = 6;

		final int VALUE_4 = 4;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

	}

	static interface containsKey {

		final int VALUE_5 = 5;

		final int VALUE_2 = 2;

		final int VALUE_6 = 6;

		final int VALUE_4 = 4;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

	}

	static interface deviceIdSuffix {

		final int VALUE_2 = 2;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

	}

	/**
	 * Holds only 1 and 2.
	 */
	static interface queryTailSuffix {

		final int VALUE_2 = 2;

		final int VALUE_1 = 1;

	}

	static interface regionSuffix {

		final int VALUE_5 = 5;

		final int VALUE_2 = 2;

		final int VALUE_4 = 4;

		final int VALUE_3 = 3;

		final int VALUE_1 = 1;

	}

	/**
	 * Several codes here are deprecated, but they stay valid int constants. Code still holding the
	 * numbers 3, 5 or 7 compiles and compares as before.
	 */
	static interface statusSuffix {

		final int VALUE_9 = 9;

		final int VALUE_10 = 10;

		@Deprecated
		final int VALUE_5 = 5;

		final int VALUE_2 = 2;

		/**
		 * Equal to the deprecated VALUE_5. A switch cannot list both as case labels, because javac
		 * rejects the duplicate label 5, and a stored 5 cannot tell which of the two names
		 * produced it.
		 */
		final int VALUE_5_ALT = 5;

		final int VALUE_4 = 4;

		final int VALUE_11 = 11;

		final int VALUE_8 = 8;

		@Deprecated
		final int VALUE_3 = 3;

		@Deprecated
		final int VALUE_7 = 7;

		final int VALUE_1 = 1;

		final int VALUE_6 = 6;

	}

	/**
	 * The codes cover 2 to 15 without gaps and have no VALUE_1. VALUE_9 and VALUE_7 are deprecated
	 * but still occupy their numbers.
	 */
	static interface tokenSuffix {

		final int VALUE_15 = 15;

		final int VALUE_11 = 11;

		final int VALUE_12 = 12;

		final int VALUE_5 = 5;

		final int VALUE_3 = 3;

		final int VALUE_6 = 6;

		final int VALUE_14 = 14;

		final int VALUE_4 = 4;

		final int VALUE_13 = 13;

		final int VALUE_10 = 10;

		@Deprecated
		final int VALUE_9 = 9;

		final int VALUE_8 = 8;

		final int VALUE_2 = 2;

		@Deprecated
		final int VALUE_7 = 7;

	}

	/**
	 * The largest group of int codes. It spans 1 to 27 with many gaps (for example, 3, 9 to 11 and
	 * 24 are absent), and 27 is the highest int code in the file.
	 */
	static interface Sizes {

		final int VALUE_21 = 21;

		final int VALUE_15 = 15;

		final int VALUE_25 = 25;

		final int VALUE_16 = 16;

		final int VALUE_6 = 6;

		final int VALUE_23 = 23;

		final int VALUE_2 = 2;

		final int VALUE_7 = 7;

		final int VALUE_20 = 20;

		final int VALUE_5 = 5;

		final int VALUE_17 = 17;

		final int VALUE_12 = 12;

		final int VALUE_26 = 26;

		final int VALUE_4 = 4;

		final int VALUE_8 = 8;

		final int VALUE_1 = 1;

		final int VALUE_27 = 27;

		final int VALUE_22 = 22;

	}

	/**
	 * The group starts at 3, lacks 1, 2 and 4, and jumps from 13 to 22.
	 */
	static interface encodedTitleSuffix {

		final int VALUE_12 = 12;

		final int VALUE_13 = 13;

		final int VALUE_8 = 8;

		final int VALUE_5 = 5;

		final int VALUE_22 = 22;

		final int VALUE_7 = 7;

		final int VALUE_23 = 23;

		final int VALUE_11 = 11;

		final int VALUE_6 = 6;

		final int VALUE_10 = 10;

		final int VALUE_3 = 3;

		final int VALUE_9 = 9;

	}

	/**
	 * The first read of any field here runs all twenty-four decode calls of this interface in
	 * declaration order.
	 */
	static interface ratioSuffix {

		public static final String STRING_1 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_2 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		/**
		 * Deprecation only warns at use sites. This entry is still decoded during initialization,
		 * between STRING_2 and STRING_4.
		 */
		@Deprecated
		public static final String STRING_3 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_4 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_5 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_6 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_7 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_8 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_9 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_10 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_11 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_12 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_13 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_14 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_15 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_16 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_17 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_18 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_19 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_20 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_21 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_22 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_23 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_24 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

	}

	/**
	 * Two decoded strings. They are initialized separately from the larger groups around them, so
	 * a failure in authSuffix or ratioSuffix leaves them readable.
	 */
	static interface sessionPathSuffix {

		public static final String STRING_1 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_2 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

	}

	static interface messageSuffix {

		public static final String STRING_1 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_2 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

	}

	/**
	 * Reading any field runs all eighteen decode calls in order. If one of them throws, the whole
	 * interface fails to initialize, so even entries that decoded earlier become unreadable, and
	 * every later access fails with NoClassDefFoundError.
	 */
	static interface authSuffix {

		public static final String STRING_1 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_2 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_3 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_4 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_5 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_6 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_7 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_8 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_9 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_10 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_11 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_12 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_13 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_14 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_15 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_16 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		public static final String STRING_17 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

		/**
		 * This is the last decode call in authSuffix. Its result can be read only after every
		 * earlier entry in this group has decoded without throwing.
		 */
		public static final String STRING_18 = StringDecoder
			.decode(new byte[] {}, new byte[] {});

	}

}
