/*
 * Serves every path under the prefix from the shared in-memory maps. A name held in files returns
 * those bytes, a .jsp name or qrpay returns a short HTML page, and any other name goes through
 * api() and comes back as JSON. A failed need() check becomes resultCode "1" with its message, and
 * any other RuntimeException gives HTTP 500. The work for each request runs under
 * synchronized(this), the same lock that releaseVersion, posPayment and failScanPayment take, so
 * their changes never interleave with a request.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * 商户后台的替身：按 App 代码（net/Api.java 发出的请求、ui/** 对回复的解析）写成，
 * 所有状态（用户、验证码、银行卡、等级费率、余额、交易、钱包流水、分润、公告）只存在内存里，
 * 供本地运行和测试使用。只监听 127.0.0.1。没有短信网关：验证码写进日志，也可用 lastCode 读取。
 * main() 从系统属性 wuka.backend（默认 http://127.0.0.1:10111/onlinepay）取端口和路径前缀。
 * 种子数据：总部商户 13800000000，登录密码 abc123，支付密码 123456，邀请码 10000000。
 */
public class Backend {

	private static final Logger LOG = Logger.getLogger("backend");
	private static final String PROPERTY = "wuka.backend";
	private static final String DEFAULT_URL = "http://127.0.0.1:10111/onlinepay";

	private static final String CUSTOMER_PHONE = "4000000000";
	private static final String TO_EIGHT = "298";
	private static final String TO_SEVEN = "998";
	private static final String MIN_TIME = "00:00";
	private static final String MAX_TIME = "23:59";
	private static final long CODE_LIFE = 10 * 60 * 1000L;
	private static final int FREE_WITHDRAWALS = 5;
	private static final int PAGE_SIZE = 10;

	/** 等级, 通道, 积分, S0 费率%, S0 每笔手续费, D1 费率% */
	private static final String[][] RATES = {
			{"9", "H202", "0", "0.60", "2", "0.55"}, {"9", "H202", "1", "0.68", "2", "0.63"},
			{"9", "H205", "0", "0.38", "0", "0.38"}, {"9", "H208", "0", "0.38", "0", "0.38"},
			{"8", "H202", "0", "0.55", "2", "0.50"}, {"8", "H202", "1", "0.63", "2", "0.58"},
			{"8", "H205", "0", "0.35", "0", "0.35"}, {"8", "H208", "0", "0.35", "0", "0.35"},
			{"7", "H202", "0", "0.50", "2", "0.45"}, {"7", "H202", "1", "0.58", "2", "0.53"},
			{"7", "H205", "0", "0.32", "0", "0.32"}, {"7", "H208", "0", "0.32", "0", "0.32"}};

	/** 卡号前缀, 银行, 银行代码, 卡类型 */
	private static final String[][] BINS = {
			{"622202", "中国工商银行", "102", "01"}, {"621226", "中国工商银行", "102", "01"}, {"427020", "中国工商银行", "102", "00"},
			{"622848", "中国农业银行", "103", "01"}, {"622836", "中国农业银行", "103", "00"},
			{"621661", "中国银行", "104", "01"}, {"456351", "中国银行", "104", "00"},
			{"621700", "中国建设银行", "105", "01"}, {"436742", "中国建设银行", "105", "00"},
			{"622260", "交通银行", "301", "01"}, {"458123", "交通银行", "301", "00"},
			{"622588", "招商银行", "308", "01"}, {"439225", "招商银行", "308", "00"}};

	private static final String[][] BANKS = {
			{"中国工商银行", "102"}, {"中国农业银行", "103"}, {"中国银行", "104"},
			{"中国建设银行", "105"}, {"交通银行", "301"}, {"招商银行", "308"}};

	private static final String[][] PAGES = {
			{"nocardservice.jsp", "注册协议", "欢迎注册成为本平台商户。注册即表示您同意遵守平台的各项交易规则，并保证所提交资料真实有效。"},
			{"QuickPaymentProtocol.jsp", "无卡快捷授权协议", "您授权平台通过银行预留手机号验证后，从您绑定的银行卡扣款完成无卡快捷交易。"},
			{"useablerule.jsp", "使用说明", "可用余额提现最低10元/笔，每日前" + FREE_WITHDRAWALS + "笔免费，超出部分在提现金额内收取2元/笔手续费。"},
			{"useentryrule.jsp", "使用说明", "待结算余额提现最低10元/笔，手续费0.2%+2元/笔，无次数限制。"},
			{"quickrule.jsp", "交易规则", "无卡快捷单笔10-20000元。S0 实时到账（按费率加每笔手续费），D1 次日到账（只收费率）。"},
			{"userule.jsp", "使用说明", "完成实名认证后即可使用收款、提现、升级等功能。"},
			{"instructions.jsp", "使用说明", "首页选择收款方式，按提示输入金额并完成支付，资金按所选结算方式入账。"},
			{"wechatrule.jsp", "交易规则", "扫码收款单笔1-5000元，支持微信、支付宝，S0 或 D1 结算。"},
			{"rule.jsp", "交易规则", "所有交易须为本人真实交易，禁止套现等违规行为。"},
			{"userrule.jsp", "用户须知", "请妥善保管登录密码与支付密码，平台不会以任何方式索取您的验证码。"},
			{"needrule.jsp", "注意事项", "交易前请确认卡片信息正确，如有疑问请拨打客服电话 " + CUSTOMER_PHONE + "。"},
			{"grantpowerbook.jsp", "授权书", "兹授权本商户使用平台提供的收款服务。"},
			{"applycredit.jsp", "信用卡申请", "信用卡申请服务，请选择银行后按页面提示办理。"},
			{"fishloan.jsp", "赏鱼袋", "赏鱼袋服务介绍。"}};

	private final HttpServer server;
	private final ExecutorService pool;
	private final String prefix;
	private final SecureRandom random = new SecureRandom();
	private long seq = 1000;

	private final Map<String, Account> users = new LinkedHashMap<String, Account>();
	private final Map<String, Sms> codes = new HashMap<String, Sms>();
	private final Map<String, String> lastCodes = new HashMap<String, String>();
	private final Map<String, PayOrder> payOrders = new HashMap<String, PayOrder>();
	private final Map<String, ScanOrder> scanOrders = new HashMap<String, ScanOrder>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final List<String[]> notices = new ArrayList<String[]>();
	/** 已发布的新版本：版本号, mustupdate, 更新内容 */
	private String[] release;

	// ---------------------------------------------------------------- lifecycle

	public static Backend start(int port) {
		return new Backend(port, "/onlinepay");
	}

	public static void main(String[] args) throws Exception {
		URI uri = URI.create(System.getProperty(PROPERTY, DEFAULT_URL));
		Backend backend = new Backend(uri.getPort(), uri.getPath());
		System.out.println(backend.url());
		Thread.currentThread().join();
	}

	private Backend(int port, String prefix) {
		this.prefix = prefix.endsWith("/") ? prefix.substring(0, prefix.length() - 1) : prefix;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
		}
		pool = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "backend");
				t.setDaemon(true);
				return t;
			}
		});
		server.setExecutor(pool);
		server.createContext(this.prefix + "/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		seed();
		server.start();
		LOG.info("backend at " + url());
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + prefix;
	}

	public synchronized String lastCode(String phone) {
		return lastCodes.get(phone);
	}

	/** POS 刷卡收款（HC002，D1 入待结算）：App 里没有发起它的请求，由终端上送；signed 时附签购单图片。 */
	public synchronized void posPayment(String phone, String money, boolean signed) {
		Bill b = new Bill(nextNo(""), "HC002", money(money), "D1");
		b.paytype = "刷卡";
		if (signed) {
			String name = "upload/" + nextNo("F") + "_slip.png";
			files.put(name, png(320, 200, Color.WHITE));
			b.signurl = url() + "/" + name;
		}
		settle(users.get(phone), b, false, true, "刷卡收款");
	}

	/** 发布新版本：versioncheck 对更旧的 App 回复它（mustupdate "1" 为强制更新），apkurl 下载 download/app.apk。 */
	public synchronized void releaseVersion(String version, String mustupdate, String info) {
		release = new String[]{version, mustupdate, info};
	}

	/** 付款人对这笔扫码订单的付款失败（如被拒付）：之后查询它答复 "1"。 */
	public synchronized void failScanPayment(String clientSerial) {
		scanOrders.get(clientSerial).failed = true;
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	private void seed() {
		files.put("static/poster1.png", png(540, 960, new Color(0xE8, 0x4C, 0x3D)));
		files.put("static/poster1_s.png", png(108, 192, new Color(0xE8, 0x4C, 0x3D)));
		files.put("static/poster2.png", png(540, 960, new Color(0x34, 0x98, 0xDB)));
		files.put("static/poster2_s.png", png(108, 192, new Color(0x34, 0x98, 0xDB)));
		files.put("static/banner1.png", png(750, 300, new Color(0xF3, 0x9C, 0x12)));
		files.put("static/banner2.png", png(750, 300, new Color(0x27, 0xAE, 0x60)));
		files.put("static/bank.png", png(64, 64, new Color(0x8E, 0x44, 0xAD)));
		files.put("static/photo.png", png(320, 200, new Color(0x95, 0xA5, 0xA6)));
		byte[] apk = new byte[64 * 1024];
		random.nextBytes(apk);
		files.put("download/app.apk", apk);

		String now = now();
		notices.add(new String[]{"系统升级通知", "平台将于本周日凌晨2:00-4:00进行系统升级，期间暂停交易服务。", now});
		notices.add(new String[]{"费率调整公告", "黄金会员、铂金会员无卡快捷费率下调，详情请查看费率查询。", now});
		notices.add(new String[]{"安全提示", "请勿向任何人透露短信验证码和支付密码。", now});

		Account root = new Account("13800000000", md5("abc123"), "总部", "10000000", "");
		root.paypass = md5("123456");
		root.realname = "张三";
		root.idnumber = "110101199001011234";
		root.reservedphone = root.phone;
		root.accountbank = "北京分行营业部";
		root.audit = 1;
		root.sflist.add("static/photo.png");
		root.sflist.add("static/photo.png");
		root.sflist.add("static/photo.png");
		root.addCard(new Card("6222020200112233446", "01", "中国工商银行", "102", root.realname, root.idnumber, root.phone, "", ""));
		root.addCard(new Card("4367420000000017", "00", "中国建设银行", "105", root.realname, root.idnumber, root.phone, "2812", "123"));
		root.available = new BigDecimal("1000.00");
		root.wallet.add(0, new WalletRow(nextNo("W"), "0", "期初余额", root.available, true, root.available, "", "开户赠送"));
		users.put(root.phone, root);
		LOG.info("seed merchant " + root.phone + " / abc123, pay password 123456, invite code " + root.dmnum);
	}

	// ---------------------------------------------------------------- HTTP

	private void serve(HttpExchange ex) throws IOException {
		try {
			String name = ex.getRequestURI().getPath().substring(prefix.length());
			while (name.startsWith("/")) {
				name = name.substring(1);
			}
			Map<String, String> p = new LinkedHashMap<String, String>();
			Map<String, Upload> uploads = new HashMap<String, Upload>();
			parseForm(ex.getRequestURI().getRawQuery(), p);
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
				parseMultipart(body, type, p, uploads);
			} else if (body.length > 0) {
				parseForm(new String(body, StandardCharsets.ISO_8859_1), p);
			}
			LOG.fine(ex.getRequestMethod() + " " + name + " " + p);

			byte[] out;
			String contentType;
			synchronized (this) {
				if (files.containsKey(name)) {
					out = files.get(name);
					contentType = name.endsWith(".png") ? "image/png" : name.endsWith(".apk")
							? "application/vnd.android.package-archive" : "image/jpeg";
				} else if (name.endsWith(".jsp") || name.equals("qrpay")) {
					out = html(name, p).getBytes(StandardCharsets.UTF_8);
					contentType = "text/html;charset=UTF-8";
				} else {
					JSONObject reply;
					try {
						checkMac(name, p);
						reply = api(name, p, uploads);
					} catch (Fail f) {
						reply = fail(f.code, f.getMessage());
					}
					out = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
					contentType = "application/json;charset=UTF-8";
				}
			}
			ex.getResponseHeaders().set("Content-Type", contentType);
			ex.sendResponseHeaders(200, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} catch (RuntimeException e) {
			LOG.warning("request failed: " + e);
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}

	private static void parseForm(String raw, Map<String, String> p) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				p.put(k, v);
			}
		}
	}

	private static void parseMultipart(byte[] body, String contentType, Map<String, String> p, Map<String, Upload> uploads) {
		String boundary = null;
		for (String piece : contentType.split(";")) {
			piece = piece.trim();
			if (piece.toLowerCase().startsWith("boundary=")) {
				boundary = piece.substring(9).replace("\"", "");
			}
		}
		if (boundary == null) {
			return;
		}
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd > 0 && headEnd < next) {
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				int dataStart = headEnd + 4;
				int dataEnd = next - 2 >= dataStart ? next - 2 : dataStart;
				byte[] data = new byte[dataEnd - dataStart];
				System.arraycopy(body, dataStart, data, 0, data.length);
				String name = headerParam(head, "name");
				String filename = headerParam(head, "filename");
				if (name != null) {
					if (filename != null) {
						uploads.put(name, new Upload(filename, data));
					} else {
						p.put(name, new String(data, StandardCharsets.UTF_8));
					}
				}
			}
			pos = next;
		}
	}

	private static String headerParam(String head, String key) {
		for (String line : head.split("\r\n")) {
			if (!line.toLowerCase().startsWith("content-disposition")) {
				continue;
			}
			for (String piece : line.split(";")) {
				piece = piece.trim();
				if (piece.startsWith(key + "=")) {
					return piece.substring(key.length() + 1).replace("\"", "");
				}
			}
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** mac = md5(time + phone)：只记录不符，不拒绝。 */
	private void checkMac(String name, Map<String, String> p) {
		String mac = p.get("mac");
		if (mac != null && !mac.equalsIgnoreCase(md5(s(p, "time") + s(p, "phone")))) {
			LOG.info(name + ": mac does not match md5(time+phone)");
		}
	}

	// ---------------------------------------------------------------- API

	private JSONObject api(String name, Map<String, String> p, Map<String, Upload> up) {
		if (name.equals("customerservicephone")) {
			return o("resultCode", "0", "resultReason", "", "CustomerPhone", CUSTOMER_PHONE);
		} else if (name.equals("versioncheck")) {
			String v = s(p, "version").trim();
			if (release != null && v.matches("\\d+") && Integer.parseInt(release[0]) > Integer.parseInt(v)) {
				return ok("").fluentPut("version", release[0]).fluentPut("versioninfo", release[2])
						.fluentPut("mustupdate", release[1]).fluentPut("apkurl", url() + "/download/app.apk");
			}
			return ok("").fluentPut("version", v.matches("\\d+") ? v : "1").fluentPut("versioninfo", "当前已是最新版本")
					.fluentPut("mustupdate", "0").fluentPut("apkurl", url() + "/download/app.apk");
		} else if (name.equals("getcode")) {
			return getcode(p);
		} else if (name.equals("register")) {
			return register(p);
		} else if (name.equals("verifycode")) {
			need(users.containsKey(s(p, "phone")), "该手机号未注册");
			need(checkCode(s(p, "phone"), "1", s(p, "code")), "验证码错误");
			return ok("验证成功");
		} else if (name.equals("resetpwd")) {
			Account a = users.get(s(p, "phone"));
			need(a != null, "该手机号未注册");
			need(s(p, "pwd").length() > 0, "密码不能为空");
			a.pwdHash = md5(s(p, "pwd"));
			return ok("密码修改成功");
		} else if (name.equals("login")) {
			return login(p);
		} else if (name.equals("basedata")) {
			return ok("成功").fluentPut("datalogo", s(p, "datalogo")).fluentPut("banklist", realBanks());
		} else if (name.equals("systeminfo")) {
			return systeminfo(p);
		} else if (name.equals("extension")) {
			Account a = byDmnum(s(p, "dmnum"));
			need(a != null, "商户不存在");
			return ok("成功").fluentPut("tgurl", url() + "/reg.jsp?dm_num=" + a.dmnum);
		}

		need(USER_PATHS.contains(name), "未知接口");
		Account a = users.get(s(p, "phone"));
		need(a != null, "用户不存在");
		if (name.equals("paypasssetup")) {
			return paypasssetup(a, p);
		} else if (name.equals("updealerprivacy")) {
			need("0".equals(p.get("privacy")) || "1".equals(p.get("privacy")), "参数错误");
			a.oneselfprivacy = p.get("privacy");
			return ok("设置成功");
		} else if (name.equals("merchantsinfo")) {
			return merchantsinfo(a);
		} else if (name.equals("realpersonal")) {
			return realpersonal(a, p, up);
		} else if (name.equals("accountbalance")) {
			return ok("成功").fluentPut("accountbalance", str(a.available)).fluentPut("tobalance", str(a.pending));
		} else if (name.equals("bankmatching")) {
			String[] bin = bin(s(p, "bankno"));
			return ok("成功").fluentPut("bankname", bin == null ? "" : bin[1]).fluentPut("bankcode", bin == null ? "" : bin[2])
					.fluentPut("cardtype", bin == null ? "" : bin[3]);
		} else if (name.equals("cardshows")) {
			return ok("成功").fluentPut("resultList", cards(a, s(p, "cardtype")));
		} else if (name.equals("addcard")) {
			return addcard(a, p);
		} else if (name.equals("carddete")) {
			Card c = a.card(s(p, "cardno"));
			need(c != null, "该卡未绑定");
			need(!c.isdefault, "默认结算卡不能解除绑定");
			a.cards.remove(c);
			a.opened.remove(c.screennum);
			return ok("删除成功").fluentPut("resultList", cards(a, ""));
		} else if (name.equals("updatedefaultcard")) {
			Card c = a.card(s(p, "screennum"));
			need(c != null, "该卡未绑定");
			need("01".equals(c.cardtype), "只有储蓄卡可以设为结算卡");
			for (Card other : a.cards) {
				other.isdefault = other == c;
			}
			return ok("修改结算卡成功").fluentPut("resultList", cards(a, ""));
		} else if (name.equals("findrate")) {
			return ok("成功").fluentPut("merchantlevel", String.valueOf(a.level)).fluentPut("isS0", isS0())
					.fluentPut("minTime", MIN_TIME).fluentPut("maxTime", MAX_TIME).fluentPut("resultList", arr(rateGroup(a.level)));
		} else if (name.equals("findpolicy")) {
			return findpolicy();
		} else if (name.equals("merchantupdate")) {
			return merchantupdate(a, p);
		} else if (name.equals("tradingrule") || name.equals("quickrule")) {
			return ok("成功").fluentPut("content", rateText(a.level));
		} else if (name.equals("quickpaymentpre")) {
			return quickpaymentpre(a, p);
		} else if (name.equals("quickpaymentsms")) {
			need(s(p, "cardno").length() > 0, "请输入卡号");
			sendCode(phoneOr(s(p, "reservedphone"), a.phone), "quick:" + s(p, "cardno"));
			return ok("验证码发送成功");
		} else if (name.equals("quickpaymentpay")) {
			return quickpaymentpay(a, p, up);
		} else if (name.equals("quickpaymentpayupgrade")) {
			return quickpaymentpayupgrade(a, p);
		} else if (name.equals("quickpaymentopens")) {
			need(s(p, "cardno").length() >= 12, "请输入正确的卡号");
			String[] card = bin(s(p, "cardno"));
			need(card == null || !"00".equals(card[3]) || s(p, "expiredate").length() == 4 && s(p, "cvn").length() == 3,
					"请填写完整的有效期和安全码");
			a.opened.add(s(p, "cardno"));
			return ok("开通成功");
		} else if (name.equals("qrcodepre")) {
			return qrcodepre(a, p);
		} else if (name.equals("qrcodequery")) {
			return qrcodequery(a, p);
		} else if (name.equals("tradingrecord")) {
			return p.containsKey("page") ? tradingrecord(a, p) : ok("成功").fluentPut("content", withdrawNotice(a));
		} else if (name.equals("tradingdetail")) {
			return tradingdetail(a, p);
		} else if (name.equals("withdrawalpre")) {
			Withdraw w = withdraw(a, p);
			return ok("成功").fluentPut("money", str(w.money)).fluentPut("freenum", String.valueOf(w.freenum))
					.fluentPut("covercharge", str(w.fee));
		} else if (name.equals("withdrawal")) {
			return withdrawal(a, p);
		} else if (name.equals("walletdetail")) {
			return walletdetail(a, p);
		} else if (name.equals("walletdetailshow")) {
			for (WalletRow w : a.wallet) {
				if (w.idno.equals(s(p, "idno"))) {
					return ok("成功").fluentPut("money", str(w.money)).fluentPut("msgtype", w.msgtype).fluentPut("localdate", w.date)
							.fluentPut("balance", str(w.balance)).fluentPut("recordtype", w.income ? "1" : "2")
							.fluentPut("orderno", w.orderno).fluentPut("remarks", w.remarks);
				}
			}
			throw new Fail("记录不存在");
		} else if (name.equals("merchantextension")) {
			return merchantextension(a);
		} else if (name.equals("merchantleveldetail")) {
			return merchantleveldetail(a, p);
		} else if (name.equals("shareprofit")) {
			return shareprofit(a);
		} else if (name.equals("shareprofitdetail")) {
			return shareprofitdetail(a, p);
		} else if (name.equals("sendsignature")) {
			Bill b = a.bill(s(p, "serial"));
			need(b != null, "交易不存在");
			need(s(p, "payphone").length() == 11, "请输入正确的手机号");
			LOG.info("signature of " + b.tradingno + " sent to " + s(p, "payphone") + ": " + b.signurl);
			return ok("签名发送成功");
		}
		throw new Fail("未知接口");
	}

	/** 按 phone 参数找到商户后才处理的接口。 */
	private static final List<String> USER_PATHS = Arrays.asList("paypasssetup", "updealerprivacy", "merchantsinfo",
			"realpersonal", "accountbalance", "bankmatching", "cardshows", "addcard", "carddete", "updatedefaultcard", "findrate",
			"findpolicy", "merchantupdate", "tradingrule", "quickrule", "quickpaymentpre", "quickpaymentsms", "quickpaymentpay",
			"quickpaymentpayupgrade", "quickpaymentopens", "qrcodepre", "qrcodequery", "tradingrecord", "tradingdetail",
			"withdrawalpre", "withdrawal", "walletdetail", "walletdetailshow", "merchantextension", "merchantleveldetail",
			"shareprofit", "shareprofitdetail", "sendsignature");

	private JSONObject getcode(Map<String, String> p) {
		String phone = s(p, "phone");
		String logo = s(p, "logo");
		need(phone.matches("1\\d{10}"), "请输入正确的手机号");
		if ("0".equals(logo)) {
			need(!users.containsKey(phone), "该手机号已注册");
		} else {
			need(users.containsKey(phone), "该手机号未注册");
		}
		sendCode(phone, logo);
		return ok("验证码已发送");
	}

	private JSONObject register(Map<String, String> p) {
		String phone = s(p, "phone");
		need(phone.matches("1\\d{10}"), "请输入正确的手机号");
		need(!users.containsKey(phone), "该手机号已注册");
		need(checkCode(phone, "0", s(p, "code")), "验证码错误");
		Account inviter = byDmnum(s(p, "belong_num"));
		need(inviter != null, "邀请码不存在");
		need(s(p, "pwd").length() >= 6, "密码至少6位");
		String dmnum;
		do {
			dmnum = String.valueOf(10000000 + random.nextInt(90000000));
		} while (byDmnum(dmnum) != null);
		Account a = new Account(phone, md5(s(p, "pwd")), s(p, "nickname"), dmnum, inviter.dmnum);
		users.put(phone, a);
		codes.remove(phone + "#0");
		LOG.info("registered " + phone + " dmnum " + dmnum + " invited by " + inviter.dmnum);
		return ok("注册成功");
	}

	private JSONObject login(Map<String, String> p) {
		Account a = users.get(s(p, "phone"));
		need(a != null, "用户不存在");
		need(a.pwdHash.equalsIgnoreCase(s(p, "pwd")), "密码错误");
		Account inviter = byDmnum(a.inviter);
		Card def = a.defaultCard();
		Card credit = null;
		for (Card c : a.cards) {
			if ("00".equals(c.cardtype) && credit == null) {
				credit = c;
			}
		}
		boolean unread = false;
		for (String[] n : notices) {
			unread |= a.lastLogin == null || n[2].compareTo(a.lastLogin) > 0;
		}
		a.lastLogin = now();
		JSONArray codelist = arr(
				o("picurl", url() + "/static/poster1_s.png", "pichref", url() + "/static/poster1.png"),
				o("picurl", url() + "/static/poster2_s.png", "pichref", url() + "/static/poster2.png"));
		JSONArray rolllist = arr(
				o("picurl", url() + "/static/banner1.png", "pichref", url() + "/instructions.jsp"),
				o("picurl", url() + "/static/banner2.png", "pichref", url() + "/rule.jsp"));
		JSONArray choselist = new JSONArray();
		for (String[] b : BANKS) {
			choselist.add(o("bankName", b[0], "picno", b[1], "fileurl", url() + "/static/bank.png"));
		}
		return ok("登录成功").fluentPut("loginNotice", notices.isEmpty() ? "" : notices.get(notices.size() - 1)[0])
				.fluentPut("phone", a.phone).fluentPut("dmnum", a.dmnum).fluentPut("realname", a.realname)
				.fluentPut("idnum", a.idnumber).fluentPut("identitynum", a.idnumber).fluentPut("audit", String.valueOf(a.audit))
				.fluentPut("backreason", a.backreason).fluentPut("paypass", a.paypass).fluentPut("level", String.valueOf(a.level))
				.fluentPut("toeight", TO_EIGHT).fluentPut("toseven", TO_SEVEN).fluentPut("minTime", MIN_TIME).fluentPut("maxTime", MAX_TIME)
				.fluentPut("resultList", cards(a, "")).fluentPut("ascreennum", def == null ? "" : def.screennum)
				.fluentPut("headname", def == null ? "" : def.bankname).fluentPut("codelist", codelist).fluentPut("rolllist", rolllist)
				.fluentPut("realbanklist", realBanks().toJSONString()).fluentPut("choselist", choselist.toJSONString())
				.fluentPut("privacy", inviter == null ? "" : inviter.oneselfprivacy)
				.fluentPut("commissary", inviter == null ? "" : inviter.displayName())
				.fluentPut("cor_phone", inviter == null ? "" : inviter.phone).fluentPut("oneselfprivacy", a.oneselfprivacy)
				.fluentPut("GrantPowerBook", url() + "/grantpowerbook.jsp").fluentPut("applycredit", url() + "/applycredit.jsp")
				.fluentPut("fishLoan", url() + "/fishloan.jsp").fluentPut("remind", unread ? "1" : "0")
				.fluentPut("paycredit", credit == null ? "0" : "1").fluentPut("cscreenname", credit == null ? "" : credit.realname)
				.fluentPut("cscreen_num", credit == null ? "" : credit.screennum).fluentPut("CustomerPhone", CUSTOMER_PHONE)
				.fluentPut("logintime", a.lastLogin);
	}

	private JSONObject paypasssetup(Account a, Map<String, String> p) {
		String logo = s(p, "logo");
		need(s(p, "pwd").matches("[0-9a-fA-F]{32}"), "支付密码格式错误");
		if ("1".equals(logo)) {
			need(checkCode(a.phone, "3", s(p, "code")), "验证码错误");
			codes.remove(a.phone + "#3");
		} else if ("2".equals(logo)) {
			need(a.paypass.length() > 0, "请先设置支付密码");
		} else {
			need("0".equals(logo), "参数错误");
		}
		a.paypass = s(p, "pwd").toLowerCase();
		return ok("0".equals(logo) ? "支付密码设置成功" : "支付密码修改成功");
	}

	private JSONObject merchantsinfo(Account a) {
		JSONArray sflist = new JSONArray();
		for (String f : a.sflist) {
			sflist.add(url() + "/" + f);
		}
		Card def = a.defaultCard();
		return ok("成功").fluentPut("audit", String.valueOf(a.audit)).fluentPut("backmodule", "").fluentPut("backreason", a.backreason)
				.fluentPut("screenname", a.realname).fluentPut("realname", a.realname).fluentPut("idnumber", a.idnumber)
				.fluentPut("reservedphone", a.reservedphone).fluentPut("personalcard", def == null ? "" : def.screennum)
				.fluentPut("openbank", a.accountbank).fluentPut("headname", def == null ? "" : def.bankname)
				.fluentPut("headnum", def == null ? "" : def.bankcode).fluentPut("sflist", sflist);
	}

	private JSONObject realpersonal(Account a, Map<String, String> p, Map<String, Upload> up) {
		need(a.audit != 1, "您已完成实名认证");
		need(s(p, "realname").length() > 0 && s(p, "idnumber").length() >= 15, "请填写正确的姓名和身份证号");
		need(s(p, "screennum").length() >= 12 && s(p, "headname").length() > 0, "请填写正确的结算卡信息");
		need(s(p, "reservedphone").length() == 11, "请填写正确的预留手机号");
		need(up.containsKey("sz_pic1") && up.containsKey("sf_pic2") && up.containsKey("yz_pic3"), "请上传完整的证件照片");
		a.sflist.clear();
		for (String part : new String[]{"sz_pic1", "sf_pic2", "yz_pic3"}) {
			a.sflist.add(save(up.get(part)));
		}
		a.realname = s(p, "realname");
		a.idnumber = s(p, "idnumber");
		a.reservedphone = s(p, "reservedphone");
		a.accountbank = s(p, "accountbank");
		String code = s(p, "headnum");
		if (code.isEmpty()) {
			for (String[] b : BANKS) {
				if (b[0].equals(s(p, "headname"))) {
					code = b[1];
				}
			}
		}
		Card c = a.card(s(p, "screennum"));
		if (c == null) {
			c = new Card(s(p, "screennum"), "01", s(p, "headname"), code, a.realname, a.idnumber, a.reservedphone, "", "");
			a.cards.add(c);
		}
		for (Card other : a.cards) {
			other.isdefault = other == c;
		}
		a.audit = 1;
		a.backreason = "";
		LOG.info("real-name verification of " + a.phone + " approved");
		return ok("提交成功").fluentPut("audit", String.valueOf(a.audit));
	}

	private JSONObject addcard(Account a, Map<String, String> p) {
		need(a.audit == 1, "请先完成实名认证");
		String no = s(p, "screennum");
		String type = s(p, "cardtype");
		need(no.length() >= 12 && s(p, "headname").length() > 0 && ("00".equals(type) || "01".equals(type)), "请填写正确的卡信息");
		need(a.card(no) == null, "该卡已绑定");
		need(s(p, "recphone").length() == 11, "请填写正确的预留手机号");
		if ("00".equals(type)) {
			need(s(p, "expiredate").length() == 4 && s(p, "cvn").length() == 3, "请填写完整的有效期和安全码");
		}
		Card c = new Card(no, type, s(p, "headname"), s(p, "bankcode"), a.realname, phoneOr(s(p, "idcard"), a.idnumber),
				s(p, "recphone"), s(p, "expiredate"), s(p, "cvn"));
		a.addCard(c);
		return ok("添加成功").fluentPut("resultList", cards(a, ""));
	}

	private JSONObject findpolicy() {
		JSONArray list = new JSONArray();
		JSONArray equity = new JSONArray();
		list.add(rateGroup(9));
		for (int level = 8; level >= 7; level--) {
			list.add(rateGroup(level));
			equity.add(o("merchantlevel", String.valueOf(level), "equitycontent",
					(level == 8 ? "黄金会员" : "铂金会员") + "&" + rateText(level).replace("；", "&") + "&升级费用" + price(level) + "元"));
		}
		return ok("成功").fluentPut("minTime", MIN_TIME).fluentPut("maxTime", MAX_TIME).fluentPut("resultList", list)
				.fluentPut("listEquity", o("wrList", equity));
	}

	private JSONObject merchantupdate(Account a, Map<String, String> p) {
		BigDecimal amount = money(s(p, "amount"));
		int target = targetLevel(amount);
		need(target != 0, "升级金额不正确");
		need(target < a.level, "您已是该等级");
		need(a.available.compareTo(amount) >= 0, "可用余额不足");
		a.available = a.available.subtract(amount);
		Bill b = new Bill(nextNo(""), "HC020", amount, null);
		b.debitType = 1;
		a.bills.add(0, b);
		a.wallet.add(0, new WalletRow(nextNo("W"), "0", "升级扣款", amount, false, a.available, b.tradingno, "升级为" + levelName(target)));
		a.level = target;
		return ok("升级成功").fluentPut("merchantlevel", String.valueOf(a.level));
	}

	private JSONObject quickpaymentpre(Account a, Map<String, String> p) {
		BigDecimal money = money(s(p, "money"));
		String cardno = s(p, "cardno");
		boolean upgrade = "1".equals(p.get("noheap"));
		String tradetype = "S0".equals(p.get("tradetype")) ? "S0" : "D1";
		need(a.audit == 1, "请先完成实名认证");
		need(cardno.length() >= 12, "请输入正确的卡号");
		if (upgrade) {
			int target = targetLevel(money);
			need(target != 0, "升级金额不正确");
			need(target < a.level, "您已是该等级");
		} else {
			need(a.card(cardno) != null, "该卡未绑定");
			String[] row = rate(a.level, "H202", s(p, "integral"));
			need(row != null, "参数错误");
			checkRange(money, "H202");
			need(!tradetype.equals("S0") || "1".equals(isS0()), "当前时间段不能进行S0交易");
		}
		PayOrder o = new PayOrder();
		o.preSerial = nextNo("P");
		o.clientSerial = nextNo("C");
		o.phone = a.phone;
		o.money = money;
		o.cardno = cardno;
		o.integral = "1".equals(p.get("integral")) ? "1" : "0";
		o.tradetype = tradetype;
		o.upgrade = upgrade;
		o.created = System.currentTimeMillis();
		o.smsPhone = phoneOr(s(p, "reservedphone"), a.phone);
		payOrders.put(o.preSerial, o);
		sendCode(o.smsPhone, "pay:" + o.preSerial);
		return ok("验证码发送成功").fluentPut("preSerial", o.preSerial).fluentPut("clientSerial", o.clientSerial)
				.fluentPut("isS0", isS0());
	}

	private PayOrder order(Account a, Map<String, String> p, boolean upgrade) {
		PayOrder o = payOrders.get(s(p, "ksPayOrderId"));
		need(o != null && o.phone.equals(a.phone) && o.clientSerial.equals(s(p, "clientSerial")) && o.upgrade == upgrade, "订单不存在");
		if (o.tradingno == null) {
			need(System.currentTimeMillis() - o.created < CODE_LIFE, "订单已失效");
			need(checkCode(o.smsPhone, "pay:" + o.preSerial, s(p, "yzm")), "验证码错误");
		}
		return o;
	}

	private JSONObject quickpaymentpay(Account a, Map<String, String> p, Map<String, Upload> up) {
		PayOrder o = order(a, p, false);
		if (o.tradingno == null) {
			Card card = a.card(o.cardno);
			need(card != null, "该卡未绑定");
			if (!a.opened.contains(o.cardno)) {
				return fail("2", "该卡尚未开通快捷支付").fluentPut("expiredate", card.expiredate).fluentPut("cvn", card.cvn);
			}
			boolean s0 = o.tradetype.equals("S0");
			boolean toBalance = !s0 || !"0".equals(p.get("settlementtype"));
			need(toBalance || a.card(s(p, "settlementcard")) != null, "请选择结算卡");
			BigDecimal fee = fee(a.level, "H202", o.integral, s0, o.money);
			Bill b = new Bill(nextNo(""), "HC011", o.money, o.tradetype);
			b.cardno = o.cardno;
			b.paytype = "无卡快捷";
			b.fee = fee;
			b.signurl = up.containsKey("pic") ? url() + "/" + save(up.get("pic")) : "";
			settle(a, b, s0, toBalance, "无卡收款");
			shareProfit(a, o.money, "H202", b.tradingno);
			o.tradingno = b.tradingno;
		}
		return ok("交易成功").fluentPut("money", str(o.money)).fluentPut("serial", o.tradingno);
	}

	private JSONObject quickpaymentpayupgrade(Account a, Map<String, String> p) {
		PayOrder o = order(a, p, true);
		if (o.tradingno == null) {
			if (!a.opened.contains(o.cardno)) {
				return fail("2", "该卡尚未开通快捷支付").fluentPut("expiredate", s(p, "expiredate")).fluentPut("cvn", s(p, "cvv"));
			}
			int target = targetLevel(o.money);
			need(target < a.level, "您已是该等级");
			Bill b = new Bill(nextNo(""), "HC020", o.money, null);
			b.cardno = o.cardno;
			b.debitType = 2;
			a.bills.add(0, b);
			a.level = target;
			o.tradingno = b.tradingno;
		}
		return ok("升级成功").fluentPut("merchantlevel", String.valueOf(a.level));
	}

	private JSONObject qrcodepre(Account a, Map<String, String> p) {
		need(a.audit == 1, "请先完成实名认证");
		BigDecimal money = money(s(p, "money"));
		String mark = "0".equals(p.get("msgtype")) ? "H208" : "H205";
		checkRange(money, mark);
		ScanOrder o = new ScanOrder();
		o.s0 = "2".equals(p.get("settletype"));
		need(!o.s0 || "1".equals(isS0()), "当前时间段不能进行S0交易");
		o.toBalance = !o.s0 || !"0".equals(p.get("settlementtype"));
		need(o.toBalance || a.card(s(p, "settlementcard")) != null, "请选择结算卡");
		o.clientSerial = nextNo("Q");
		o.bankSerial = nextNo("B");
		o.phone = a.phone;
		o.money = money;
		o.mark = mark;
		scanOrders.put(o.clientSerial, o);
		return ok("下单成功").fluentPut("result", "SUCCESS").fluentPut("qrcodeurl", url() + "/qrpay?serial=" + o.clientSerial)
				.fluentPut("clientSerial", o.clientSerial).fluentPut("bankSerial", o.bankSerial).fluentPut("money", str(money));
	}

	private JSONObject qrcodequery(Account a, Map<String, String> p) {
		ScanOrder o = scanOrders.get(s(p, "clientSerial"));
		need(o != null && o.phone.equals(a.phone), "订单不存在");
		if (o.failed) {
			return fail("1", "付款失败");
		}
		if (o.tradingno == null) {
			if (!o.paid) {
				LOG.info("scan order " + o.clientSerial + ": no payer yet, simulating the payment");
				o.paid = true;
			}
			Bill b = new Bill(nextNo(""), o.mark.equals("H208") ? "HC001" : "HC010", o.money, o.s0 ? "S0" : "D1");
			b.paytype = o.mark.equals("H208") ? "微信" : "支付宝";
			b.fee = fee(a.level, o.mark, "0", o.s0, o.money);
			settle(a, b, o.s0, o.toBalance, b.paytype + "扫码收款");
			shareProfit(a, o.money, o.mark, b.tradingno);
			o.tradingno = b.tradingno;
		}
		return ok("交易成功").fluentPut("money", str(o.money)).fluentPut("serial", o.tradingno);
	}

	/** 收款入账：S0 到余额记入可用余额，S0 到卡直接出款，D1 记入待结算余额。 */
	private void settle(Account a, Bill b, boolean s0, boolean toBalance, String msgtype) {
		BigDecimal net = b.money.subtract(b.fee);
		a.bills.add(0, b);
		if (s0 && toBalance) {
			a.available = a.available.add(net);
			a.wallet.add(0, new WalletRow(nextNo("W"), "0", msgtype, net, true, a.available, b.tradingno, "手续费" + str(b.fee) + "元"));
		} else if (!s0) {
			a.pending = a.pending.add(net);
			a.wallet.add(0, new WalletRow(nextNo("W"), "1", msgtype, net, true, a.pending, b.tradingno, "手续费" + str(b.fee) + "元"));
		}
	}

	/** 分润：直接推荐人得交易额的 0.05%，再上一级得 0.02%，记入可用余额。 */
	private void shareProfit(Account payer, BigDecimal money, String mark, String orderno) {
		BigDecimal[] share = {new BigDecimal("0.0005"), new BigDecimal("0.0002")};
		Account up = byDmnum(payer.inviter);
		for (int i = 0; i < share.length && up != null; i++) {
			BigDecimal amount = money.multiply(share[i]).setScale(2, RoundingMode.HALF_UP);
			if (amount.signum() > 0) {
				up.profits.add(0, new Profit(payer.phone, mark, amount));
				up.available = up.available.add(amount);
				up.wallet.add(0, new WalletRow(nextNo("W"), "0", "分润收入", amount, true, up.available, orderno,
						"来自" + payer.displayName() + "的交易"));
			}
			up = byDmnum(up.inviter);
		}
	}

	private Withdraw withdraw(Account a, Map<String, String> p) {
		Withdraw w = new Withdraw();
		w.money = money(s(p, "money"));
		w.type = "2".equals(p.get("type")) ? 2 : 1;
		Card c = a.card(s(p, "cardno"));
		need(c != null && "01".equals(c.cardtype), "请选择储蓄卡作为提现卡");
		w.card = c;
		need(w.money.compareTo(new BigDecimal("10")) >= 0, "提现金额不能少于10元");
		need(w.money.compareTo(w.type == 1 ? a.available : a.pending) <= 0, "余额不足");
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		int used = today.equals(a.withdrawDay) ? a.withdrawCount : 0;
		if (w.type == 1) {
			w.freenum = Math.max(0, FREE_WITHDRAWALS - used);
			w.fee = w.freenum > 0 ? new BigDecimal("0.00") : new BigDecimal("2.00");
		} else {
			w.fee = w.money.multiply(new BigDecimal("0.002")).add(new BigDecimal("2")).setScale(2, RoundingMode.HALF_UP);
		}
		need(w.money.compareTo(w.fee) > 0, "提现金额不足以支付手续费");
		return w;
	}

	private JSONObject withdrawal(Account a, Map<String, String> p) {
		Withdraw w = withdraw(a, p);
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		if (w.type == 1) {
			a.withdrawCount = today.equals(a.withdrawDay) ? a.withdrawCount + 1 : 1;
			a.withdrawDay = today;
			a.available = a.available.subtract(w.money);
		} else {
			a.pending = a.pending.subtract(w.money);
		}
		Bill b = new Bill(nextNo(""), "HC007", w.money, null);
		b.cardno = w.card.screennum;
		b.fee = w.fee;
		a.bills.add(0, b);
		a.wallet.add(0, new WalletRow(nextNo("W"), w.type == 1 ? "0" : "1", "提现", w.money, false,
				w.type == 1 ? a.available : a.pending, b.tradingno,
				"手续费" + str(w.fee) + "元，到账" + str(w.money.subtract(w.fee)) + "元，" + w.card.bankname + "尾号" + tail(w.card.screennum)));
		return ok("提现申请已受理").fluentPut("money", str(w.money)).fluentPut("covercharge", str(w.fee)).fluentPut("serial", b.tradingno);
	}

	private String withdrawNotice(Account a) {
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		int left = Math.max(0, FREE_WITHDRAWALS - (today.equals(a.withdrawDay) ? a.withdrawCount : 0));
		return "可用余额提现每日前" + FREE_WITHDRAWALS + "笔免费，今日剩余免费次数" + left + "次，超出部分收取2元/笔；待结算余额提现手续费0.2%+2元/笔。";
	}

	private JSONObject tradingrecord(Account a, Map<String, String> p) {
		List<Bill> matched = new ArrayList<Bill>();
		String settle = s(p, "settletype");
		String type = s(p, "tradtype");
		String min = s(p, "minlocadate");
		String max = s(p, "maxlocadate");
		for (Bill b : a.bills) {
			String day = b.date.substring(0, 10).replace("-", "");
			if ((settle.isEmpty() || settle.equals(b.collectiontype)) && (type.isEmpty() || type.equals(b.code))
					&& (min.isEmpty() || day.compareTo(min) >= 0) && (max.isEmpty() || day.compareTo(max) <= 0)) {
				matched.add(b);
			}
		}
		int page = page(p);
		JSONArray months = new JSONArray();
		JSONObject month = null;
		for (Bill b : slice(matched, page)) {
			String m = b.date.substring(0, 7);
			if (month == null || !m.equals(month.getString("month"))) {
				month = o("month", m, "datalist", new JSONArray());
				months.add(month);
			}
			JSONObject row = o("tradingno", b.tradingno, "tradingtype", b.code, "tradingname", typeName(b.code),
					"money", str(b.money), "status", String.valueOf(b.status), "tradingdate", b.date);
			if (b.collectiontype != null) {
				row.put("collectiontype", b.collectiontype);
			}
			month.getJSONArray("datalist").add(row);
		}
		return ok("成功").fluentPut("page", String.valueOf(page)).fluentPut("maxpage", String.valueOf(maxpage(matched)))
				.fluentPut("resultlist", months);
	}

	private JSONObject tradingdetail(Account a, Map<String, String> p) {
		Bill b = a.bill(s(p, "tradingno"));
		need(b != null, "交易不存在");
		JSONObject r = ok("成功").fluentPut("serial", b.tradingno).fluentPut("tradingdate", b.date).fluentPut("tradingtype", typeName(b.code))
				.fluentPut("money", str(b.money)).fluentPut("status", String.valueOf(b.status)).fluentPut("signurl", b.signurl)
				.fluentPut("posno", a.displayName()).fluentPut("paytype", b.paytype).fluentPut("cardno", b.cardno)
				.fluentPut("service_money", str(b.fee)).fluentPut("totalmoney", str(b.money.subtract(b.fee)))
				.fluentPut("debit_type", String.valueOf(b.debitType));
		if (b.collectiontype != null) {
			r.put("collectiontype", b.collectiontype);
		}
		return r;
	}

	private JSONObject walletdetail(Account a, Map<String, String> p) {
		String wtype = s(p, "wtype");
		List<WalletRow> matched = new ArrayList<WalletRow>();
		for (WalletRow w : a.wallet) {
			if (wtype.isEmpty() || wtype.equals(w.account)) {
				matched.add(w);
			}
		}
		int page = page(p);
		JSONArray rows = new JSONArray();
		for (WalletRow w : slice(matched, page)) {
			rows.add(o("idno", w.idno, "localdate", w.date, "msgtype", w.msgtype, "money", str(w.money),
					"balance", str(w.balance), "recordtype", w.income ? "1" : "2"));
		}
		return ok("成功").fluentPut("page", String.valueOf(page)).fluentPut("maxpage", String.valueOf(maxpage(matched)))
				.fluentPut("resultlist", rows);
	}

	private JSONObject merchantextension(Account a) {
		List<Account> direct = downlines(a, false);
		List<Account> all = downlines(a, true);
		int verified = 0;
		for (Account d : all) {
			verified += d.audit == 1 ? 1 : 0;
		}
		JSONArray sx = new JSONArray();
		for (int level : new int[]{0, 9, 8, 7}) {
			int redic = 0;
			int total = 0;
			for (Account d : all) {
				if (level == 0 || d.level == level) {
					total++;
					redic += direct.contains(d) ? 1 : 0;
				}
			}
			sx.add(o("level", String.valueOf(level), "redic", String.valueOf(redic), "inredic", String.valueOf(total - redic)));
		}
		return ok("成功").fluentPut("direct", String.valueOf(direct.size())).fluentPut("indirect", String.valueOf(all.size() - direct.size()))
				.fluentPut("realp", String.valueOf(verified)).fluentPut("totalm", String.valueOf(all.size())).fluentPut("sxlist", sx);
	}

	private JSONObject merchantleveldetail(Account a, Map<String, String> p) {
		String level = s(p, "level");
		String q = s(p, "phoneorname");
		String start = s(p, "starttime");
		String end = s(p, "endtime");
		List<Account> matched = new ArrayList<Account>();
		for (Account d : downlines(a, true)) {
			String day = d.regTime.substring(0, 10);
			if ((level.isEmpty() || level.equals("0") || level.equals(String.valueOf(d.level)))
					&& (q.isEmpty() || d.phone.contains(q) || d.displayName().contains(q))
					&& (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
				matched.add(d);
			}
		}
		int page = page(p);
		JSONArray rows = new JSONArray();
		for (Account d : slice(matched, page)) {
			rows.add(o("merchant_level", String.valueOf(d.level), "business_name", d.displayName(), "cor_phone", d.phone,
					"apply_time", d.regTime, "auditing_status", auditName(d.audit),
					"dtotal", String.valueOf(downlines(d, true).size()), "dm_num", d.dmnum));
		}
		return ok("成功").fluentPut("page", String.valueOf(page)).fluentPut("maxpage", String.valueOf(maxpage(matched)))
				.fluentPut("llist", rows);
	}

	private JSONObject shareprofit(Account a) {
		String today = now().substring(0, 10);
		String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
		BigDecimal total = BigDecimal.ZERO, t = BigDecimal.ZERO, y = BigDecimal.ZERO;
		BigDecimal zfb = BigDecimal.ZERO, nocard = BigDecimal.ZERO, wechat = BigDecimal.ZERO;
		String first = today;
		for (Profit f : a.profits) {
			String day = f.date.substring(0, 10);
			total = total.add(f.amount);
			t = day.equals(today) ? t.add(f.amount) : t;
			y = day.equals(yesterday) ? y.add(f.amount) : y;
			zfb = f.mark.equals("H205") ? zfb.add(f.amount) : zfb;
			nocard = f.mark.equals("H202") ? nocard.add(f.amount) : nocard;
			wechat = f.mark.equals("H208") ? wechat.add(f.amount) : wechat;
			first = day.compareTo(first) < 0 ? day : first;
		}
		return ok("成功").fluentPut("total", str(total)).fluentPut("today", str(t)).fluentPut("yestday", str(y))
				.fluentPut("startTime", first).fluentPut("endTime", today).fluentPut("zfb", str(zfb))
				.fluentPut("nocard", str(nocard)).fluentPut("wechat", str(wechat));
	}

	private JSONObject shareprofitdetail(Account a, Map<String, String> p) {
		String q = s(p, "phoneorname");
		String start = s(p, "starttime");
		String end = s(p, "endtime");
		String mark = s(p, "msgtype");
		List<Profit> matched = new ArrayList<Profit>();
		for (Profit f : a.profits) {
			Account d = users.get(f.from);
			String day = f.date.substring(0, 10);
			if ((q.isEmpty() || d.phone.contains(q) || d.displayName().contains(q)) && (mark.isEmpty() || mark.equals(f.mark))
					&& (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
				matched.add(f);
			}
		}
		int page = page(p);
		JSONArray rows = new JSONArray();
		for (Profit f : slice(matched, page)) {
			Account d = users.get(f.from);
			rows.add(o("business_name", d.displayName(), "cor_phone", d.phone, "dealer_level", levelName(d.level),
					"fr_money", str(f.amount), "profittime", f.date));
		}
		return ok("成功").fluentPut("page", String.valueOf(page)).fluentPut("maxpage", String.valueOf(maxpage(matched)))
				.fluentPut("resultlist", rows);
	}

	private JSONObject systeminfo(Map<String, String> p) {
		List<String[]> newestFirst = new ArrayList<String[]>();
		for (String[] n : notices) {
			newestFirst.add(0, n);
		}
		int page = page(p);
		JSONArray rows = new JSONArray();
		for (String[] n : slice(newestFirst, page)) {
			rows.add(o("title", n[0], "publishcontent", n[1], "publishtime", n[2], "publishphoto", ""));
		}
		return ok("成功").fluentPut("page", String.valueOf(page)).fluentPut("maxpage", String.valueOf(maxpage(newestFirst)))
				.fluentPut("resultlist", rows);
	}

	// ---------------------------------------------------------------- pages

	private String html(String name, Map<String, String> p) {
		String title = "页面";
		String text = "页面不存在。";
		if (name.equals("qrpay")) {
			ScanOrder o = scanOrders.get(s(p, "serial"));
			title = "扫码支付";
			if (o == null) {
				text = "订单不存在。";
			} else {
				o.paid = true;
				text = "已向商户付款 " + str(o.money) + " 元。";
			}
		} else if (name.equals("reg.jsp")) {
			Account a = byDmnum(s(p, "dm_num"));
			title = "注册邀请";
			text = a == null ? "邀请码无效。" : a.displayName() + " 邀请您注册成为商户，邀请码：" + a.dmnum + "。";
		} else {
			for (String[] page : PAGES) {
				if (page[0].equals(name)) {
					title = page[1];
					text = page[2];
				}
			}
		}
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
	}

	// ---------------------------------------------------------------- rates and levels

	private static String[] rate(int level, String mark, String integral) {
		for (String[] r : RATES) {
			if (r[0].equals(String.valueOf(level)) && r[1].equals(mark) && r[2].equals("H202".equals(mark) ? integral : "0")) {
				return r;
			}
		}
		return null;
	}

	private static BigDecimal fee(int level, String mark, String integral, boolean s0, BigDecimal money) {
		String[] r = rate(level, mark, integral);
		BigDecimal pct = new BigDecimal(s0 ? r[3] : r[5]);
		BigDecimal fixed = s0 ? new BigDecimal(r[4]) : BigDecimal.ZERO;
		return money.multiply(pct).divide(new BigDecimal("100")).add(fixed).setScale(2, RoundingMode.HALF_UP);
	}

	private static String range(String mark) {
		return "H202".equals(mark) ? "10-20000" : "1-5000";
	}

	private static void checkRange(BigDecimal money, String mark) {
		String[] r = range(mark).split("-");
		need(money.compareTo(new BigDecimal(r[0])) >= 0 && money.compareTo(new BigDecimal(r[1])) <= 0, "单笔金额须在" + range(mark) + "元之间");
	}

	private static JSONObject rateGroup(int level) {
		JSONArray rows = new JSONArray();
		for (String[] r : RATES) {
			if (r[0].equals(String.valueOf(level))) {
				rows.add(o("markname", r[1], "integral", r[2], "wrtype", "1",
						"armark", r[3] + "%" + ("0".equals(r[4]) ? "" : "+" + r[4]), "armarkD1", r[5] + "%",
						"amountrange", range(r[1]), "maxamount", "H202".equals(r[1]) ? "50000元" : "20000元",
						"cardtype", "H202".equals(r[1]) ? "00" : ""));
			}
		}
		return o("posno", "无卡", "merchant_level", String.valueOf(level), "merchantlevel", String.valueOf(level),
				"S0start", MIN_TIME, "S0end", MAX_TIME, "D1start", "00:00", "D1end", "23:59", "wrList", rows);
	}

	private static String rateText(int level) {
		String[] n = rate(level, "H202", "0");
		String[] i = rate(level, "H202", "1");
		String[] s = rate(level, "H208", "0");
		return "无卡快捷S0费率" + n[3] + "%+" + n[4] + "元/笔，D1费率" + n[5] + "%；积分快捷S0费率" + i[3] + "%+" + i[4]
				+ "元/笔，D1费率" + i[5] + "%；微信、支付宝扫码费率" + s[3] + "%";
	}

	private static String isS0() {
		String hm = new SimpleDateFormat("HH:mm").format(new Date());
		return hm.compareTo(MIN_TIME) >= 0 && hm.compareTo(MAX_TIME) <= 0 ? "1" : "0";
	}

	private static int targetLevel(BigDecimal amount) {
		if (amount.compareTo(new BigDecimal(TO_SEVEN)) == 0) {
			return 7;
		}
		return amount.compareTo(new BigDecimal(TO_EIGHT)) == 0 ? 8 : 0;
	}

	private static String price(int level) {
		return level == 7 ? TO_SEVEN : TO_EIGHT;
	}

	private static String levelName(int level) {
		return level == 7 ? "铂金会员" : level == 8 ? "黄金会员" : "普通会员";
	}

	private static String auditName(int audit) {
		return audit == 1 ? "已实名" : audit == 0 ? "审核中" : audit == 2 ? "审核失败" : "未实名";
	}

	private static String typeName(String code) {
		String[][] names = {{"HC002", "收款"}, {"HC011", "无卡交易"}, {"HC001", "微信扫码"}, {"HC010", "支付宝扫码"},
				{"HC007", "提现"}, {"HC015", "银联二维码"}, {"HC020", "扣款升级"}};
		for (String[] n : names) {
			if (n[0].equals(code)) {
				return n[1];
			}
		}
		return code;
	}

	private static String[] bin(String cardno) {
		for (String[] b : BINS) {
			if (cardno.length() >= 12 && cardno.startsWith(b[0])) {
				return b;
			}
		}
		return null;
	}

	private static JSONArray realBanks() {
		JSONArray list = new JSONArray();
		for (String[] b : BANKS) {
			list.add(o("bankname", b[0], "banknum", b[1]));
		}
		return list;
	}

	// ---------------------------------------------------------------- helpers

	private void sendCode(String phone, String purpose) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone + "#" + purpose, new Sms(code));
		lastCodes.put(phone, code);
		LOG.info("SMS to " + phone + ": verification code " + code + " (" + purpose + ")");
	}

	private boolean checkCode(String phone, String purpose, String code) {
		Sms sms = codes.get(phone + "#" + purpose);
		return sms != null && sms.code.equals(code) && System.currentTimeMillis() < sms.expires;
	}

	private Account byDmnum(String dmnum) {
		for (Account a : users.values()) {
			if (a.dmnum.equals(dmnum)) {
				return a;
			}
		}
		return null;
	}

	private List<Account> downlines(Account a, boolean deep) {
		List<Account> list = new ArrayList<Account>();
		for (Account d : users.values()) {
			if (d.inviter.equals(a.dmnum)) {
				list.add(d);
				if (deep) {
					list.addAll(downlines(d, true));
				}
			}
		}
		return list;
	}

	private JSONArray cards(Account a, String cardtype) {
		JSONArray list = new JSONArray();
		for (Card c : a.cards) {
			if (cardtype.isEmpty() || cardtype.equals(c.cardtype)) {
				list.add(o("cardtype", c.cardtype, "bankcode", c.bankcode, "realname", c.realname, "screennum", c.screennum,
						"bankname", c.bankname, "idnumber", c.idnumber, "reserverdphone", c.reservedphone, "headname", c.bankname,
						"picno", url() + "/static/bank.png", "picurl", url() + "/static/bank.png", "bankpic", url() + "/static/bank.png",
						"isdefault", c.isdefault ? "1" : "0", "bankid", c.bankcode));
			}
		}
		return list;
	}

	private String save(Upload u) {
		String name = "upload/" + nextNo("F") + "_" + u.filename.replaceAll("[^A-Za-z0-9._-]", "");
		files.put(name, u.data);
		return name;
	}

	private String nextNo(String head) {
		return head + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
	}

	private static int page(Map<String, String> p) {
		try {
			return Math.max(1, Integer.parseInt(s(p, "page").trim()));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	private static int maxpage(List<?> list) {
		return Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
	}

	private static <T> List<T> slice(List<T> list, int page) {
		int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
		return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
	}

	private static BigDecimal money(String s) {
		try {
			BigDecimal m = new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
			need(m.signum() > 0, "金额格式错误");
			return m;
		} catch (NumberFormatException e) {
			throw new Fail("金额格式错误");
		}
	}

	private static String str(BigDecimal m) {
		return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String tail(String cardno) {
		return cardno.substring(Math.max(0, cardno.length() - 4));
	}

	private static String s(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v;
	}

	private static String phoneOr(String value, String fallback) {
		return value == null || value.isEmpty() ? fallback : value;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] png(int w, int h, Color color) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, w, h);
		g.setColor(Color.WHITE);
		g.fillRect(w / 10, h / 10, w / 5, h / 5);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/** 有序 JSON 对象；标量一律写成字符串。 */
	private static JSONObject o(Object... kv) {
		JSONObject obj = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			obj.put((String) kv[i], v instanceof JSONObject || v instanceof JSONArray || v == null ? v : String.valueOf(v));
		}
		return obj;
	}

	private static JSONArray arr(Object... items) {
		JSONArray a = new JSONArray();
		for (Object item : items) {
			a.add(item);
		}
		return a;
	}

	private static JSONObject ok(String reason) {
		return o("resultCode", "0", "resultReason", reason);
	}

	private static JSONObject fail(String code, String reason) {
		return o("resultCode", code, "resultReason", reason);
	}

	private static void need(boolean condition, String reason) {
		if (!condition) {
			throw new Fail(reason);
		}
	}

	// ---------------------------------------------------------------- state records

	private static class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final String code = "1";

		Fail(String reason) {
			super(reason);
		}
	}

	private static class Sms {
		final String code;
		final long expires = System.currentTimeMillis() + CODE_LIFE;

		Sms(String code) {
			this.code = code;
		}
	}

	private static class Upload {
		final String filename;
		final byte[] data;

		Upload(String filename, byte[] data) {
			this.filename = filename;
			this.data = data;
		}
	}

	private static class Account {
		final String phone;
		final String dmnum;
		final String inviter;
		final String nickname;
		final String regTime = now();
		String pwdHash;
		String paypass = "";
		String realname = "";
		String idnumber = "";
		String reservedphone = "";
		String accountbank = "";
		String backreason = "";
		String oneselfprivacy = "1";
		String lastLogin;
		int audit = 3;
		int level = 9;
		BigDecimal available = new BigDecimal("0.00");
		BigDecimal pending = new BigDecimal("0.00");
		String withdrawDay = "";
		int withdrawCount;
		final List<String> sflist = new ArrayList<String>();
		final List<Card> cards = new ArrayList<Card>();
		final Set<String> opened = new HashSet<String>();
		final List<Bill> bills = new ArrayList<Bill>();
		final List<WalletRow> wallet = new ArrayList<WalletRow>();
		final List<Profit> profits = new ArrayList<Profit>();

		Account(String phone, String pwdHash, String nickname, String dmnum, String inviter) {
			this.phone = phone;
			this.pwdHash = pwdHash;
			this.nickname = nickname;
			this.dmnum = dmnum;
			this.inviter = inviter;
		}

		String displayName() {
			return !realname.isEmpty() ? realname : !nickname.isEmpty() ? nickname : phone;
		}

		/** 绑定即开通快捷；还没有默认结算卡时，储蓄卡成为默认卡。 */
		void addCard(Card c) {
			c.isdefault = "01".equals(c.cardtype) && defaultCard() == null;
			cards.add(c);
			opened.add(c.screennum);
		}

		Card card(String no) {
			for (Card c : cards) {
				if (c.screennum.equals(no)) {
					return c;
				}
			}
			return null;
		}

		Card defaultCard() {
			for (Card c : cards) {
				if (c.isdefault) {
					return c;
				}
			}
			return null;
		}

		Bill bill(String tradingno) {
			for (Bill b : bills) {
				if (b.tradingno.equals(tradingno)) {
					return b;
				}
			}
			return null;
		}
	}

	private static class Card {
		final String screennum, cardtype, bankname, bankcode, realname, idnumber, reservedphone, expiredate, cvn;
		boolean isdefault;

		Card(String screennum, String cardtype, String bankname, String bankcode, String realname, String idnumber,
				String reservedphone, String expiredate, String cvn) {
			this.screennum = screennum;
			this.cardtype = cardtype;
			this.bankname = bankname;
			this.bankcode = bankcode;
			this.realname = realname;
			this.idnumber = idnumber;
			this.reservedphone = reservedphone;
			this.expiredate = expiredate;
			this.cvn = cvn;
		}
	}

	private static class Bill {
		final String tradingno, code, collectiontype;
		final BigDecimal money;
		final String date = now();
		final int status = 0;
		String cardno = "";
		String paytype = "";
		String signurl = "";
		BigDecimal fee = new BigDecimal("0.00");
		int debitType;

		Bill(String tradingno, String code, BigDecimal money, String collectiontype) {
			this.tradingno = tradingno;
			this.code = code;
			this.money = money;
			this.collectiontype = collectiontype;
		}
	}

	private static class WalletRow {
		final String idno, account, msgtype, orderno, remarks;
		final BigDecimal money, balance;
		final boolean income;
		final String date = now();

		WalletRow(String idno, String account, String msgtype, BigDecimal money, boolean income, BigDecimal balance,
				String orderno, String remarks) {
			this.idno = idno;
			this.account = account;
			this.msgtype = msgtype;
			this.money = money;
			this.income = income;
			this.balance = balance;
			this.orderno = orderno;
			this.remarks = remarks;
		}
	}

	private static class Profit {
		final String from, mark;
		final BigDecimal amount;
		final String date = now();

		Profit(String from, String mark, BigDecimal amount) {
			this.from = from;
			this.mark = mark;
			this.amount = amount;
		}
	}

	private static class PayOrder {
		String preSerial, clientSerial, phone, smsPhone, cardno, integral, tradetype, tradingno;
		BigDecimal money;
		boolean upgrade;
		long created;
	}

	private static class ScanOrder {
		String clientSerial, bankSerial, phone, mark, tradingno;
		BigDecimal money;
		boolean s0, toBalance, paid, failed;
	}

	private static class Withdraw {
		BigDecimal money, fee;
		int type, freenum;
		Card card;
	}
}
