/*
 * Static checks for form input: emptiness tests, an 18-character ID number's layout and birth
 * date, bank-card check digits by the Luhn method, and regex checks for phone numbers, accounts,
 * emails, passwords, URLs, names and business numbers. No method keeps state. Each validateXxx
 * method goes through the private match helper, which compiles its pattern per call and demands a
 * whole-string match. Most String methods need a non-null argument, while match, verifyPheNumber,
 * getBankCardCheckCode and patternCode treat null as a failed check or a null result.
 */
package com.hf.wuka.util;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyUtils {

	/**
	 * Counts as empty: null, a zero-length CharSequence, an empty Collection or Map, and an
	 * Object[] that has no elements or has any element that is itself empty by these same rules,
	 * checked recursively. Any other object, including primitive arrays such as int[], is
	 * non-empty.
	 */
	public static boolean isNullOrEmpty(Object obj) {
		boolean result = true;
		if ( obj != null ) {
			if ( obj instanceof CharSequence ) {
				result = ( (CharSequence)obj ).length() == 0;
			} else if ( obj instanceof Collection ) {
				result = ( (Collection)obj ).isEmpty();
			} else if ( obj instanceof Map ) {
				result = ( (Map)obj ).isEmpty();
			} else if ( obj instanceof Object[] ) {
				Object[] arr = (Object[])obj;
				if ( arr.length == 0 ) {
					result = true;
				} else {
					result = false;
					for ( int i = 0; i < arr.length; i++ ) {
						if ( isNullOrEmpty( arr[i] ) ) {
							result = true;
							break;
						}
					}
				}
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * 任意一个为空（规则同上）即返回 true；数组本身为 null 或没有元素也为 true
	 */
	public static boolean isNullOrEmpty(Object... objs) {
		if ( objs == null || objs.length == 0 ) {
			return true;
		}
		for ( Object obj : objs ) {
			// Each element goes to the single-argument overload, because Java prefers the
			// non-varargs method for a single Object argument.
			if ( isNullOrEmpty( obj ) ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true for the empty string, since the loop never runs. Character.isDigit also accepts
	 * non-ASCII Unicode digits.
	 */
	public static boolean isNumeric( String str ) {
		int i = str.length();
		while ( --i >= 0 ) {
			if ( !Character.isDigit( str.charAt( i ) ) ) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns 0 when valid, otherwise the code of the first failing check. The codes are: 1 length
	 * not 18; 2 a non-digit among the first 17 characters; 3 last character not a digit or x/X; 4
	 * birth year outside 1900 to 2100; 5 month outside 1 to 12; 6 day outside the month's range.
	 * For example, the birth part 19000229 gives 6, because 1900 is divisible by 100 but not by
	 * 400, so its February has 28 days.
	 */
	public static int verifyIDCard( String IdStr ) {
		int errorInfo = 0;// 记录错误信息
		// 判断号码的长度是否为18位
		if ( IdStr.length() != 18 ) {
			errorInfo = 1;
			return errorInfo;
		}

		// 18位身份证前17位数字都为数字
		if ( IdStr.length() == 18 ) {
			for ( int i = 0; i < 17; i++ ) {
				if ( IdStr.charAt( i ) < '0' || IdStr.charAt( i ) > '9' ) {
					errorInfo = 2;
					return errorInfo;
				}
			}
		}

		//判断证件号码最后一位是否为数字或X
		if ( IdStr.charAt( 17 ) != 'x'
				&& IdStr.charAt( 17 ) != 'X' && ( IdStr.charAt( 17 ) < '0' || IdStr.charAt( 17 ) > '9' ) ) {
			errorInfo = 3;
			return errorInfo;
		}

		// 判断证件号中的出生日期是否正确
		String year = IdStr.substring( 6, 10 );
		// Cannot throw here, because positions 6 to 13 were already checked to be ASCII digits.
		int year_number = Integer.parseInt( year );
		if ( 1900 > year_number || year_number > 2100 ) {
			errorInfo = 4;
			return errorInfo;
		}
		String month = IdStr.substring( 10, 12 );
		int month_number = Integer.parseInt( month );
		if ( 1 > month_number || month_number > 12 ) {
			errorInfo = 5;
			return errorInfo;
		}
		String day = IdStr.substring( 12, 14 );
		int day_number = Integer.parseInt( day );
		// Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400. The two
		// branches differ only in February's limit, 29 instead of 28.
		if ( ( year_number % 4 == 0 && year_number % 100 != 0 )
				|| ( year_number % 400 == 0 ) ) {
			if ( 2 == month_number ) {
				if ( 1 > day_number || day_number > 29 ) {
					errorInfo = 6;
					return errorInfo;
				}
			} else if ( ( 1 == month_number ) || ( 3 == month_number )
					|| ( 5 == month_number ) || ( 7 == month_number )
					|| ( 8 == month_number ) || ( 10 == month_number )
					|| ( 12 == month_number ) ) {
				if ( 1 > day_number || day_number > 31 ) {
					errorInfo = 6;
					return errorInfo;
				}
			} else {
				if ( 1 > day_number || day_number > 30 ) {
					errorInfo = 6;
					return errorInfo;
				}
			}
		} else {
			if ( 2 == month_number ) {
				if ( 1 > day_number || day_number > 28 ) {
					errorInfo = 6;
					return errorInfo;
				}
			} else if ( ( 1 == month_number ) || ( 3 == month_number )
					|| ( 5 == month_number ) || ( 7 == month_number )
					|| ( 8 == month_number ) || ( 10 == month_number )
					|| ( 12 == month_number ) ) {
				if ( 1 > day_number || day_number > 31 ) {
					errorInfo = 6;
					return errorInfo;
				}
			} else {
				if ( 1 > day_number || day_number > 30 ) {
					errorInfo = 6;
					return errorInfo;
				}
			}
		}
		return 0;
	}


	/**
	 * 校验银行卡卡号
	 * @param cardId
	 * @return
	 */
	public static boolean checkBankCard( String cardId ) {

		// Splits off the last character as the given check digit and recomputes it from the rest.
		// A one-character input leaves an empty prefix, so the code is 'N' and the result false. A
		// non-digit last character never equals a computed digit.
		char bit = getBankCardCheckCode( cardId.substring( 0, cardId.length() - 1 ) );
		if ( bit == 'N' ) {
			return false;
		}
		return cardId.charAt( cardId.length() - 1 ) == bit;
	}

	/**
	 * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
	 * @param nonCheckCodeCardId
	 * @return
	 */
	public static char getBankCardCheckCode( String nonCheckCodeCardId ) {
		if ( nonCheckCodeCardId == null || nonCheckCodeCardId.trim().length() == 0
				|| !nonCheckCodeCardId.matches( "\\d+" ) ) {
			//如果传的不是数字返回N
			return 'N';
		}
		char[] chs = nonCheckCodeCardId.trim().toCharArray();
		int luhmSum = 0;
		// j counts from the rightmost digit of the prefix. Digits at even j are doubled, because
		// once the check digit is appended they sit in the second, fourth and later places from
		// the right. Doubled values over 9 are reduced to their digit sum, so 8 becomes 16, then
		// 1+6=7. For example, 7992739871 sums to 67, giving check digit 10-7=3.
		for ( int i = chs.length - 1, j = 0; i >= 0; i--, j++ ) {
			int k = chs[i] - '0';
			if ( j % 2 == 0 ) {
				k *= 2;
				k = k / 10 + k % 10;
			}
			luhmSum += k;
		}
		// A sum already divisible by 10 needs check digit 0. Otherwise the result is the digit
		// that lifts the sum to the next multiple of 10.
		return ( luhmSum % 10 == 0 ) ? '0' : (char)( ( 10 - luhmSum % 10 ) + '0' );
	}

	//账号验证
	public static boolean verifyAccountCard( String sCard ) {
		boolean isAccountCard = false;

		// Accepts only numbers that start with 4 and have 13 or 16 digits in all. The Luhn check
		// below must then pass as well.
		String reCard = "^(4\\d{12}(?:\\d{3})?)$";
		Pattern com = Pattern.compile( reCard );

		Matcher mat = com.matcher( sCard );
		if ( !mat.find() ) {
			isAccountCard = false;
		} else {
			boolean luhn = isLuhn( sCard );
			if ( luhn == true ) {
				isAccountCard = true;
				return isAccountCard;
			}
			isAccountCard = false;
		}

		return isAccountCard;
	}

	/**
	 * Validates a full number including its check digit. The rightmost digit is added as is, every
	 * second digit from the right is doubled, and the total must be a multiple of 10. For example,
	 * 79927398713 gives 67+3=70, so the result is true. A non-digit character makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public static boolean isLuhn( String strNum ) {
		boolean isOdd = true;
		int oddSum = 0;//奇数和
		int evenSum = 0;//偶数和
		//从卡号最后一位数字开始,奇偶位数交替乘2
		for ( int i = strNum.length() - 1; i >= 0; i-- ) {
			char cNum = strNum.charAt( i );
			int num = Integer.parseInt( cNum + "" );
			if ( isOdd ) {//奇数直接相加
				oddSum += num;
			} else {//偶数乘2，大于9，用数字相加的方法取1位
				num = num * 2;
				// For doubled values 10 to 18, num%10+1 equals the digit sum, so 14 gives 4+1=5.
				if ( num > 9 )
					num = ( num % 10 ) + 1;
				evenSum += num;
			}
			if ( !isOdd )//变换奇偶行
				isOdd = true;
			else
				isOdd = false;
		}
		return ( ( evenSum + oddSum ) % 10 != 0 ) ? false : true;

	}

	public static boolean verifyVerCode() {


		return false;
	}
	/**
	 * 验证用户名输入中非法字符
	 * @param str
	 * @return
	 */
	public static boolean IsUnLegal( String str ) {
		// IsUnLegal returns true when any one of these characters appears anywhere: newline, tab,
		// most ASCII punctuation and common full-width Chinese punctuation. Letters, digits,
		// spaces, underscore and the ASCII hyphen are not in the set.
		String regEx = "[\n\t`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile( regEx );
		Matcher m = p.matcher( str );
		return m.find();
	}

	//手机号码校验
	public static boolean verifyPheNumber( String phone ) {
		// Requires exactly 11 characters, a leading '1' and digits only. Unlike mobile_regx, the
		// second digit is not restricted.
		if ( phone == null || "".equals( phone ) ) {
			return false;
		}
		if ( phone.length() != 11 ) {
			return false;
		}
		if ( phone.charAt( 0 ) != '1' ) {
			return false;
		}
		int i = phone.length();
		while ( --i >= 0 ) {
			if ( !Character.isDigit( phone.charAt( i ) ) ) {
				return false;
			}

		}

		return true;
	}

    /**
     * Under matches() this needs a leading 1, one or more digits from 3 to 8, then nine digits, so
     * the length is at least 11. For example, 13812345678 matches and 12812345678 does not.
     */
    private static final String mobile_regx = "^[1][3-8]+\\d{9}";

    /**
     * Each part is optional, but the parts must come in this order: Chinese characters, lowercase,
     * uppercase, digits, hyphens, underscores, whitespace. So 中文abc matches while abc中文 does not,
     * and the empty string matches.
     */
    private static final String special_regx = "[\u4e00-\u9fa5]*[a-z]*[A-Z]*\\d*-*_*\\s*";

    /**
     * Uses the same ordered scheme without digits or symbols: Chinese, then lowercase, then
     * uppercase. So Ab fails while bA passes.
     */
    private static final String userRealName_regx="[\u4e00-\u9fa5]*[a-z]*[A-Z]*";

    private static final String userBusinessNum1_regx="^\\d{15}$";
    /**
     * The two lookaheads reject all-digit and all-letter strings, so this accepts 18 letters and
     * digits that mix both kinds.
     */
    private static final String userBusinessNum2_regx="^(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{18}$";


    /**
    * 验证手机号长度是否为11位
    * @param mobile
    * @return
    */
    public static final boolean isMobileNo(String mobile) {
             // Checks length only, unlike verifyPheNumber and validateMobile, which also check the
             // digits.
             return mobile.length() == 11;
          }

// 返回内容中第一个匹配正则的子串，没有则返回null
public static String patternCode( String patternContent, String patternCoder ) {
    // Stays null when the content is null or empty, or when nothing matches. Otherwise find()
    // returns the first matching substring rather than requiring a whole-string match, and
    // patternCoder is compiled on every call.
    String code = null;
    if ( !TextUtils.isEmpty( patternContent ) ) {
        Pattern p = Pattern.compile( patternCoder );

        Matcher matcher = p.matcher(patternContent);

        if (matcher.find()) {

            code = matcher.group();
        }
    }

    return code;
    }
 /*<p/>
 * 正则表达式
 * <p/>
 * ① 用户名 字母开头,数字或下划线组成 - 账户
 * ② 邮箱格式 - 账户
 * ③ 手机号 - 账户
 * */

private static boolean match(String regex, String input) {
    // A null regex or input is treated as no match rather than an exception. matches() then
    // requires the whole input to fit, not just a substring.
    if (input == null || regex == null) {
        return false;
    }

    Pattern pattern = Pattern.compile(regex);
    return pattern.matcher(input).matches();
    }

//    账号
private static final String userName_regx = "^[a-zA-Z][a-zA-Z0-9_]*$";

public static boolean validateAccount(String input) {
    return match(userName_regx, input);
    }

    public static boolean validateMobile(String input) {
    return match(mobile_regx, input);
    }
    private static final String email_regx = "^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w{2,3}){1,3})$";

    public static boolean validateEmail(String input) {
    return match(email_regx, input);
    }

    public static boolean validateUserName(String input) {
       // True if the input fits any of the three account forms: a letter-led name, a mobile number
       // or an email.
       return validateAccount(input) || validateMobile(input) || validateEmail(input);
    }

    /**
     * One or more characters, none of which may be ( ) ' " or ?. An empty password fails.
     */
    private static final String password_regx = "^[^('\"\\?)]+$";
    public static boolean validatePassword(String input) {
    return match(password_regx, input);
    }
 private static final String url_regx = "(http://|ftp://|https://|www){0,1}[^\u4e00-\u9fa5\\s]*?\\.(com|net|cn|me|tw|fr)[^\u4e00-\u9fa5\\s]*";

    public static boolean validateUrl(String input) {
    return match(url_regx, input);
    }


    public static boolean validateSpecial(String input) {
        return match(special_regx, input);
    }


    public static boolean validateRealName(String input) {
        return match(userRealName_regx, input);
    }


    /**
     * Exactly 15 ASCII digits with nothing else.
     */
    public static boolean validateBusinessNum1(String input) {
        return match(userBusinessNum1_regx, input);
    }

    public static boolean validateBusinessNum2(String input) {
        return match(userBusinessNum2_regx, input);
    }


}
