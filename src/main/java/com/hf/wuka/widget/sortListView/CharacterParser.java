/*
 * Converts a string to pinyin one char at a time: getSelling appends whatever convert returns for
 * each char. convert tries ASCII passthrough first, then the EXTRA_CHARS override list. Failing
 * both, it encodes the char as GB2312 and, if the code lands in the level-1 block, binary-searches
 * CODES for the last syllable start not above it and returns the matching SPELLS entry. Anything
 * else comes back unchanged. All tables are static, and the one shared instance holds no per-call
 * state.
 */
package com.hf.wuka.widget.sortListView;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * 汉字转拼音（小写全拼，非汉字原样保留）。
 * GB2312 一级汉字（0xB0A1-0xD7F9，3755 个常用字）本就按拼音排列，记下每个音节第一个字的编码即可查出这些字的全拼；
 * 银行名、地名里会出现的二级字和读音不同的多音字（银行 hang、重庆 chong 等）另列在 EXTRA_CHARS 里，先查它。
 */
public class CharacterParser {

	/**
	 * Used only by convert, to turn a char into its two-byte code.
	 */
	private static final Charset GB2312 = Charset.forName("GB2312");

	// 每个音节在 GB2312 一级汉字中的起始编码（高字节 * 256 + 低字节），与 SPELLS 一一对应
	private static final int[] CODES = {
			45217, 45219, 45232, 45241, 45244, 45253, 45271, 45279, 45294, 45306, 45485, 45500,
			45504, 45510, 45534, 45546, 45550, 45554, 45560, 45731, 45752, 45761, 45762, 45773,
			45780, 45785, 45790, 45795, 45797, 45808, 45811, 45821, 45996, 46005, 46011, 46021,
			46036, 46052, 46057, 46069, 46247, 46248, 46255, 46261, 46266, 46273, 46275, 46287,
			46293, 46294, 46298, 46301, 46309, 46312, 46318, 46324, 46498, 46513, 46518, 46530,
			46533, 46540, 46559, 46575, 46584, 46753, 46762, 46763, 46773, 46781, 46795, 46801,
			46805, 46814, 46826, 46839, 46840, 47010, 47018, 47035, 47046, 47058, 47073, 47089,
			47090, 47297, 47299, 47305, 47316, 47325, 47335, 47352, 47353, 47355, 47524, 47539,
			47548, 47566, 47572, 47575, 47586, 47589, 47605, 47608, 47614, 47777, 47784, 47803,
			47806, 47815, 47833, 47835, 47839, 47844, 47853, 47860, 48040, 48049, 48054, 48068,
			48082, 48103, 48109, 48119, 48334, 48351, 48553, 48566, 48594, 48621, 48803, 48828,
			48830, 48847, 48872, 48879, 48889, 49062, 49066, 49071, 49077, 49084, 49088, 49103,
			49107, 49109, 49113, 49117, 49124, 49129, 49133, 49135, 49143, 49316, 49320, 49324,
			49331, 49334, 49349, 49356, 49366, 49367, 49378, 49381, 49577, 49578, 49592, 49603,
			49616, 49621, 49633, 49647, 49658, 49829, 49835, 49869, 49875, 49877, 49884, 49896,
			49905, 49911, 50082, 50088, 50100, 50101, 50117, 50120, 50128, 50142, 50151, 50159,
			50161, 50167, 50173, 50174, 50353, 50356, 50371, 50378, 50383, 50386, 50387, 50392,
			50393, 50395, 50396, 50397, 50408, 50415, 50417, 50419, 50426, 50427, 50595, 50599,
			50603, 50607, 50608, 50610, 50614, 50615, 50622, 50628, 50634, 50642, 50647, 50654,
			50663, 50665, 50679, 50858, 50862, 50866, 50868, 50873, 50882, 50890, 50891, 50906,
			50942, 51107, 51129, 51137, 51152, 51157, 51168, 51181, 51183, 51191, 51366, 51377,
			51385, 51387, 51391, 51396, 51399, 51401, 51411, 51413, 51414, 51424, 51427, 51437,
			51439, 51442, 51444, 51446, 51449, 51453, 51619, 51622, 51626, 51629, 51630, 51631,
			51640, 51642, 51658, 51666, 51677, 51689, 51705, 51878, 51925, 51935, 52130, 52132,
			52136, 52138, 52142, 52145, 52149, 52153, 52169, 52177, 52181, 52193, 52196, 52207,
			52210, 52218, 52389, 52398, 52416, 52429, 52440, 52441, 52445, 52460, 52468, 52473,
			52476, 52648, 52661, 52665, 52676, 52678, 52684, 52687, 52698, 52705, 52707, 52724,
			52734, 52929, 52939, 52942, 52951, 52980, 53177, 53190, 53216, 53236, 53416, 53437,
			53447, 53462, 53469, 53478, 53497, 53669, 53675, 53689, 53705, 53738, 53755, 53932,
			53947, 54000, 54178, 54196, 54197, 54212, 54232, 54439, 54459, 54469, 54481, 54484,
			54491, 54495, 54498, 54512, 54516, 54517, 54518, 54522, 54698, 54704, 54721, 54736,
			54746, 54756, 54772, 54949, 54992, 55003, 55017, 55205, 55207, 55208, 55214, 55221,
			55227, 55229, 55240, 55255, 55262, 55266, 55274, 55276, 55280, 55282
	};

	/**
	 * Kept in step with CODES: binarySearch needs CODES in ascending order, and the entry here is
	 * picked by the same index.
	 */
	private static final String[] SPELLS = {
			"a", "ai", "an", "ang", "ao", "ba", "bai", "ban", "bang", "bao", "bei", "ben",
			"beng", "bi", "bian", "biao", "bie", "bin", "bing", "bo", "bu", "ca", "cai", "can",
			"cang", "cao", "ce", "ceng", "cha", "chai", "chan", "chang", "chao", "che", "chen", "cheng",
			"chi", "chong", "chou", "chu", "chuai", "chuan", "chuang", "chui", "chun", "chuo", "ci", "cong",
			"cou", "cu", "cuan", "cui", "cun", "cuo", "da", "dai", "dan", "dang", "dao", "de",
			"deng", "di", "dian", "diao", "die", "ding", "diu", "dong", "dou", "du", "duan", "dui",
			"dun", "duo", "e", "en", "er", "fa", "fan", "fang", "fei", "fen", "feng", "fou",
			"fu", "ga", "gai", "gan", "gang", "gao", "ge", "gei", "gen", "geng", "gong", "gou",
			"gu", "gua", "guai", "guan", "guang", "gui", "gun", "guo", "ha", "hai", "han", "hang",
			"hao", "he", "hei", "hen", "heng", "hong", "hou", "hu", "hua", "huai", "huan", "huang",
			"hui", "hun", "huo", "ji", "jia", "jian", "jiang", "jiao", "jie", "jin", "jing", "jiong",
			"jiu", "ju", "juan", "jue", "jun", "ka", "kai", "kan", "kang", "kao", "ke", "ken",
			"keng", "kong", "kou", "ku", "kua", "kuai", "kuan", "kuang", "kui", "kun", "kuo", "la",
			"lai", "lan", "lang", "lao", "le", "lei", "leng", "li", "lia", "lian", "liang", "liao",
			"lie", "lin", "ling", "liu", "long", "lou", "lu", "luan", "lue", "lun", "luo", "ma",
			"mai", "man", "mang", "mao", "me", "mei", "men", "meng", "mi", "mian", "miao", "mie",
			"min", "ming", "miu", "mo", "mou", "mu", "na", "nai", "nan", "nang", "nao", "ne",
			"nei", "nen", "neng", "ni", "nian", "niang", "niao", "nie", "nin", "ning", "niu", "nong",
			"nu", "nuan", "nue", "nuo", "o", "ou", "pa", "pai", "pan", "pang", "pao", "pei",
			"pen", "peng", "pi", "pian", "piao", "pie", "pin", "ping", "po", "pou", "pu", "qi",
			"qia", "qian", "qiang", "qiao", "qie", "qin", "qing", "qiong", "qiu", "qu", "quan", "que",
			"qun", "ran", "rang", "rao", "re", "ren", "reng", "ri", "rong", "rou", "ru", "ruan",
			"rui", "run", "ruo", "sa", "sai", "san", "sang", "sao", "se", "sen", "seng", "sha",
			"shai", "shan", "shang", "shao", "she", "shen", "sheng", "shi", "shou", "shu", "shua", "shuai",
			"shuan", "shuang", "shui", "shun", "shuo", "si", "song", "sou", "su", "suan", "sui", "sun",
			"suo", "ta", "tai", "tan", "tang", "tao", "te", "teng", "ti", "tian", "tiao", "tie",
			"ting", "tong", "tou", "tu", "tuan", "tui", "tun", "tuo", "wa", "wai", "wan", "wang",
			"wei", "wen", "weng", "wo", "wu", "xi", "xia", "xian", "xiang", "xiao", "xie", "xin",
			"xing", "xiong", "xiu", "xu", "xuan", "xue", "xun", "ya", "yan", "yang", "yao", "ye",
			"yi", "yin", "ying", "yo", "yong", "you", "yu", "yuan", "yue", "yun", "za", "zai",
			"zan", "zang", "zao", "ze", "zei", "zen", "zeng", "zha", "zhai", "zhan", "zhang", "zhao",
			"zhe", "zhen", "zheng", "zhi", "zhong", "zhou", "zhu", "zhua", "zhuai", "zhuan", "zhuang", "zhui",
			"zhun", "zhuo", "zi", "zong", "zou", "zu", "zuan", "zui", "zun", "zuo"
	};

	/**
	 * Checked before the GB2312 lookup, so an entry here overrides the reading the code table
	 * would give.
	 */
	private static final String EXTRA_CHARS = "泸鄞漯濮邳婺衢嵊缙亳綦邛郫泗沭邗甬瓯栎荥榕鹭儋禅莞邕栾涞涿岚鄯珲洮兖郯莒郓鄄濉颍砀歙黟暨溧睢盱眙行重藏蚌都";

	/**
	 * Indexed by a char's position in EXTRA_CHARS, so both must keep the same order and length.
	 */
	private static final String[] EXTRA_SPELLS = {
			"lu", "yin", "luo", "pu", "pi", "wu", "qu", "sheng", "jin", "bo", "qi", "qiong",
			"pi", "si", "shu", "han", "yong", "ou", "li", "xing", "rong", "lu", "dan", "chan",
			"guan", "yong", "luan", "lai", "zhuo", "lan", "shan", "hun", "tao", "yan", "tan", "ju",
			"yun", "juan", "sui", "ying", "dang", "she", "yi", "ji", "li", "sui", "xu", "yi",
			"hang", "chong", "zang", "beng", "du"
	};

	/**
	 * One shared instance: getInstance returns it, and the private constructor stops others from
	 * being made.
	 */
	private static CharacterParser characterParser = new CharacterParser();

	public static CharacterParser getInstance() {
		return characterParser;
	}

	private CharacterParser() {
	}

	/**
	 * e.g. "中国银行" -> "zhongguoyinhang", "ABC" -> "ABC"
	 */
	public String getSelling(String chinese) {
		// chinese must not be null, since its length is read; an empty string yields an empty
		// result.
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < chinese.length(); i++) {
			// Each UTF-16 char is converted on its own, and the results are joined with no
			// separator.
			buffer.append(convert(chinese.charAt(i)));
		}
		return buffer.toString();
	}

	private String convert(char c) {
		// ASCII comes back as is, case included, so letters, digits and spaces pass through.
		if (c < 128) {
			return String.valueOf(c);
		}
		// indexOf gives -1 when the char is not listed.
		int extra = EXTRA_CHARS.indexOf(c);
		if (extra != -1) {
			return EXTRA_SPELLS[extra];
		}
		// A char that GB2312 does not encode as two bytes skips the table lookup below.
		byte[] bytes = String.valueOf(c).getBytes(GB2312);
		if (bytes.length == 2) {
			// Java bytes are signed, so each byte is masked to 0-255 first. Without the mask, a
			// lead byte of 0xB0 would read as -80 and sign-extend, giving a negative code.
			int code = (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
			// Keeps only the level-1 block. Its lower bound equals CODES[0], so the search below
			// never lands before the first entry.
			if (code >= 0xB0A1 && code <= 0xD7F9) {
				int index = Arrays.binarySearch(CODES, code);
				// A miss returns -(insertion point) - 1, so -index - 2 is the entry just before
				// the insertion point. Code 45218 misses with insertion point 1, returns -2 and
				// maps to index 0, "a". An exact hit such as 45219 gives index 1, "ai". 0xD7F9
				// lies past the last start code and maps to the last entry.
				return SPELLS[index >= 0 ? index : -index - 2];
			}
		}
		// Non-ASCII chars outside the level-1 block and not in the extra list, such as punctuation
		// or level-2 characters, come back unchanged.
		return String.valueOf(c);
	}
}
