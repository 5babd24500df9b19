/*
 * Static lookup tables that turn stored codes into Chinese display labels for vehicle attributes
 * and regions. getType and getMold map a numeric string to a label by its list position, and
 * rebuild their lists on every call, so the index is the only link between a stored code and its
 * label. getCity supplies a fixed list of two-digit region ids with names, and petToJson wraps any
 * such list as a {"city":[...]} JSON string. getJson returns hand-written JSON text that nests
 * child entries under the same region ids, in the same order. No state is shared between methods,
 * and none needs another to be called first.
 */
package com.zenlatro.diandong.app.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so it is used without an instance. Each list-returning
 * call builds a new list, so a caller may change a result without affecting later calls or other
 * callers.
 */
public class CarConfig{
	
	/**
	 * Returns the body-style label for a code given as a decimal string, by parsing the code and
	 * using the number as a position in a 23-entry list. For example, getType("3") parses to 3 and
	 * returns 紧凑型 (compact), and getType("12") returns 全尺寸SUV (full-size SUV). Only the codes 0 to
	 * 22 map to a label. The code must be a plain integer string, with no surrounding spaces and
	 * no decimal point.
	 */
	public static String getType(String type)
	{
		// The list is local and is built again on every call, so there is no cached table to keep
		// in sync. The cost is 23 insertions for each lookup, which matters only if this is called
		// in a tight loop.
		ArrayList<String> typeList = new ArrayList<String>() ;
		// Position 0 holds an empty string, so code "0", or "00", which parses to the same value,
		// returns blank text instead of throwing. A caller that shows the result directly will
		// display nothing for a zero code.
		typeList.add(0, "") ;
		// add(index, value) accepts only an index no larger than the current size. Here each index
		// equals the size at that moment, so every call appends. Inserting a new entry out of
		// sequence, such as index 5 before 4 exists, would throw IndexOutOfBoundsException while
		// the list is built, and every lookup would fail. Code 1 is 微型 (micro).
		typeList.add(1, "微型") ;
		// Code 2 returns 小型 (small). Labels are plain Chinese text with no separators or codes
		// embedded, so a caller cannot recover the code from the label without searching the list.
		typeList.add(2, "小型") ;
		// Code 3 returns 紧凑型 (compact). "3", "03" and "+3" all reach this entry, because
		// Integer.parseInt accepts leading zeros and a leading plus sign.
		typeList.add(3, "紧凑型") ;
		// Code 4 returns 中型 (mid-size).
		typeList.add(4, "中型") ;
		// Code 5 returns 中大型 (mid-to-large). The same size words reappear as prefixes in the SUV
		// and MPV entries below, so text matching on the label alone cannot tell a sedan class
		// from an SUV class.
		typeList.add(5, "中大型") ;
		// Code 6 returns 豪华型 (luxury). This is a class name rather than a size word.
		typeList.add(6, "豪华型") ;
		// Code 7 returns 跑车 (sports car), the last entry before the SUV run.
		typeList.add(7, "跑车") ;
		// Codes 8 to 12 are the SUV sizes, and this one, code 8, returns 小型SUV (small SUV). These
		// labels mix Chinese with the Latin letters SUV in a single string.
		typeList.add(8, "小型SUV") ;
		// Code 9 returns 紧凑型SUV (compact SUV). Traced: getType("9") gives parseInt 9, and get(9)
		// lands on this entry.
		typeList.add(9, "紧凑型SUV") ;
		// Code 10 returns 中型SUV (mid-size SUV). A two-digit code such as "10" parses as ten, not
		// as 1 followed by 0, so it selects this entry rather than code 1.
		typeList.add(10, "中型SUV") ;
		// Code 11 returns 中大型SUV (mid-to-large SUV).
		typeList.add(11, "中大型SUV") ;
		// Code 12 returns 全尺寸SUV (full-size SUV), which ends the SUV run.
		typeList.add(12, "全尺寸SUV") ;
		// Code 13 returns the plain label MPV with no size prefix, while codes 14 and 15 carry the
		// mid-size and mid-to-large prefixes.
		typeList.add(13, "MPV") ;
		// Code 14 returns 中型MPV (mid-size MPV).
		typeList.add(14, "中型MPV") ;
		// Code 15 returns 中大型MPV (mid-to-large MPV).
		typeList.add(15, "中大型MPV") ;
		// Code 16 returns 微卡 (micro truck), the first of the commercial and utility classes that
		// follow the passenger classes.
		typeList.add(16, "微卡") ;
		// Code 17 returns 皮卡 (pickup).
		typeList.add(17, "皮卡") ;
		// Code 18 returns 微客 (micro van).
		typeList.add(18, "微客") ;
		// Code 19 returns 轻客 (light van).
		typeList.add(19, "轻客") ;
		// Code 20 returns 客车 (bus or coach).
		typeList.add(20, "客车") ;
		// Code 21 returns 房车 (motorhome).
		typeList.add(21, "房车") ;
		// Code 22 returns 概念车 (concept car). This is the last entry, so the list holds 23 elements
		// and 22 is the highest code getType accepts. A new class would have to be added here as
		// index 23 so that the appending order is kept.
		typeList.add(22, "概念车") ;
		
		// Integer.parseInt runs before the list is read, so a non-numeric code, an empty string or
		// null fails with NumberFormatException first. A numeric code outside 0..22, such as "23"
		// or "-1", parses and then fails in get with IndexOutOfBoundsException. Neither exception
		// is caught here, so both reach the caller.
		return typeList.get(Integer.parseInt(type)) ;
	}
	
	/**
	 * Returns the powertrain label for a code given as a decimal string, using the same
	 * parse-then-index scheme as getType over a separate 7-entry list. getMold("1") returns 纯电动
	 * (battery electric), and getMold("4") returns 插电式 (plug-in). Only codes 0 to 6 are accepted.
	 * Because the two tables are separate, passing a body-style code such as "9" here throws
	 * instead of returning a label.
	 */
	public static String getMold(String type)
	{
		// Built anew on each call, like the getType table, so nothing is shared between calls.
		ArrayList<String> moldType = new ArrayList<String>() ;
		// Position 0 is an empty string, so a zero code yields blank text rather than an
		// exception, matching getType's behaviour for 0.
		moldType.add(0, "") ;
		// Code 1 returns 纯电动 (battery electric). Each index equals the list size when it is added,
		// so the positional add appends. Reordering these lines would throw
		// IndexOutOfBoundsException as soon as an index runs ahead of the size.
		moldType.add(1, "纯电动") ;
		// Code 2 returns 混合动力 (hybrid).
		moldType.add(2, "混合动力") ;
		// Code 3 returns 增程式 (range-extended).
		moldType.add(3, "增程式") ;
		// Code 4 returns 插电式 (plug-in).
		moldType.add(4, "插电式") ;
		// Code 5 returns 燃料电池 (fuel cell).
		moldType.add(5, "燃料电池") ;
		// Code 6 returns 其他 (other). It is the last entry, so the list has 7 elements and 6 is the
		// highest accepted code. A new powertrain placed after this line would get code 7, and
		// codes already stored would keep their labels.
		moldType.add(6, "其他") ;	
		
		// Parse failures throw NumberFormatException before the list is touched. A parsed number
		// outside 0..6 throws IndexOutOfBoundsException from get. Both propagate uncaught, so a
		// caller that shows labels for stored data must guard or catch around this call.
		return moldType.get(Integer.parseInt(type)) ;
	}
	
	/**
	 * Returns a new list of 36 region entries, each pairing a two-digit id string with a Chinese
	 * name, in ascending id order. The ids are not contiguous: 15 is followed by 21, and 46 by 50.
	 * Callers must therefore find an entry by comparing ids, unlike the getType and getMold codes,
	 * which are list positions. Each id and name here appears, in the same order, as a top-level
	 * num and key in getJson.
	 */
	public static ArrayList<CityBean> getCity(){
		// The list is created inside the call and returned directly, so a caller may sort, filter
		// or add to it without changing what the next call returns.
		ArrayList<CityBean> parr = new ArrayList<CityBean>();
		// Ids are passed as strings, so "11" and "011" are different values to String.equals. 北京
		// (Beijing), id 11, is the first entry. In getJson it has the single child 1101, whose
		// first two digits repeat the id.
		parr.add(new CityBean("11","北京"));
		// 天津 (Tianjin), id 12, also has a single child in getJson, 1201, which carries the same
		// name as the region.
		parr.add(new CityBean("12","天津"));
		// 河北 (Hebei), id 13, has twelve children in getJson, with nums 1301 to 1312 and no gaps.
		parr.add(new CityBean("13","河北"));
		// 山西 (Shanxi), id 14, has eleven children in getJson, 1401 to 1411.
		parr.add(new CityBean("14","山西"));
		// 内蒙古 (Inner Mongolia), id 15, closes the ids that begin with 1, and no ids 16 to 20
		// exist. In getJson it has 23 children: 1501 to 1520, then 1522, 1525 and 1529.
		parr.add(new CityBean("15","内蒙古"));
		// 辽宁 (Liaoning), id 21, starts the ids that begin with 2. In getJson it has fourteen
		// children, 2101 to 2114.
		parr.add(new CityBean("21","辽宁"));
		// 吉林 (Jilin), id 22. Its getJson children are 2201 to 2211 and 2224. The child 2202 has
		// the same name as this region, so a lookup by name alone is ambiguous.
		parr.add(new CityBean("22","吉林"));
		// 黑龙江 (Heilongjiang), id 23. Its getJson children run 2301 to 2313, where 2313 is named 未知
		// (unknown), followed by 2327.
		parr.add(new CityBean("23","黑龙江"));
		// 上海 (Shanghai), id 31, begins a run of seven consecutive ids, 31 to 37. It has the single
		// getJson child 3101.
		parr.add(new CityBean("31","上海"));
		// 江苏 (Jiangsu), id 32, has seventeen getJson children, 3201 to 3217.
		parr.add(new CityBean("32","江苏"));
		// 浙江 (Zhejiang), id 33, has twelve getJson children, 3301 to 3312.
		parr.add(new CityBean("33","浙江"));
		// 安徽 (Anhui), id 34. Its getJson children run 3401 to 3418 but skip 3409, giving seventeen
		// entries.
		parr.add(new CityBean("34","安徽"));
		// 福建 (Fujian), id 35, has twelve getJson children, 3501 to 3512.
		parr.add(new CityBean("35","福建"));
		// 江西 (Jiangxi), id 36, has eleven getJson children, 3601 to 3611.
		parr.add(new CityBean("36","江西"));
		// 山东 (Shandong), id 37, ends the run that begins with 3. It has eighteen getJson children,
		// 3701 to 3718.
		parr.add(new CityBean("37","山东"));
		// 河南 (Henan), id 41, begins the run 41 to 46. It has nineteen getJson children, 4101 to
		// 4119.
		parr.add(new CityBean("41","河南"));
		// 湖北 (Hubei), id 42. Its getJson children are 4201 to 4217 plus 4228 and 4229, nineteen in
		// all.
		parr.add(new CityBean("42","湖北"));
		// 湖南 (Hunan), id 43. Its getJson children are 4301 to 4313, then 4315 and 4331.
		parr.add(new CityBean("43","湖南"));
		// 广东 (Guangdong), id 44, has the most children among the named regions in getJson, 23 in
		// all: 4401 to 4420, then 4451 to 4453.
		parr.add(new CityBean("44","广东"));
		// 广西 (Guangxi), id 45, has fourteen getJson children, 4501 to 4514.
		parr.add(new CityBean("45","广西"));
		// 海南 (Hainan), id 46, has three getJson children, 4601 to 4603. The same name also appears
		// in getJson as child 6325 under 青海 (Qinghai).
		parr.add(new CityBean("46","海南"));
		// 重庆 (Chongqing) has id 50, the only id ending in 0. Code that assumes every run of ids
		// starts at a number ending in 1 would miss it. Its single getJson child is 5001.
		parr.add(new CityBean("50","重庆"));
		// 四川 (Sichuan), id 51, has 21 getJson children. They skip 5102 and 5112 and end with 5132
		// to 5134.
		parr.add(new CityBean("51","四川"));
		// 贵州 (Guizhou), id 52. Its getJson children are 5201 to 5207, then 5222 to 5227 without
		// 5225.
		parr.add(new CityBean("52","贵州"));
		// 云南 (Yunnan), id 53. Its getJson children run 5301 to 5310, then jump to scattered nums
		// from 5323 to 5334, eighteen entries in all.
		parr.add(new CityBean("53","云南"));
		// 西藏 (Tibet), id 54, ends the run 50 to 54. Its getJson children are 5401, then 5421 to
		// 5426.
		parr.add(new CityBean("54","西藏"));
		// 陕西 (Shaanxi), id 61, begins the run 61 to 65. It has ten getJson children, 6101 to 6110.
		parr.add(new CityBean("61","陕西"));
		// 甘肃 (Gansu), id 62. Its getJson children are 6201 to 6212, then 6229 and 6230.
		parr.add(new CityBean("62","甘肃"));
		// 青海 (Qinghai), id 63. Its getJson children jump from 6302 to 6321 and skip 6324, nine
		// entries in all.
		parr.add(new CityBean("63","青海"));
		// 宁夏 (Ningxia), id 64, has five getJson children, 6401 to 6405.
		parr.add(new CityBean("64","宁夏"));
		// 新疆 (Xinjiang), id 65, has sixteen getJson children in four separate runs, ending at
		// 6544.
		parr.add(new CityBean("65","新疆"));
		// 台湾 (Taiwan), id 71, is the only id beginning with 7. It has the single getJson child
		// 7101.
		parr.add(new CityBean("71","台湾"));
		// 香港 (Hong Kong), id 81. It and 澳门 (Macau), id 82, each have one getJson child, 8101 and
		// 8201.
		parr.add(new CityBean("81","香港"));
		// 澳门 (Macau), id 82, is the last region with a named place before the two catch-all ids 98
		// and 99.
		parr.add(new CityBean("82","澳门"));
		// 其他 (other), id 98, is a catch-all placed after the named regions. Its only getJson
		// child, 9801, shares the name. The same name appears again as child 9999 under id 99.
		parr.add(new CityBean("98","其他"));
		// 外国 (foreign), id 99, is the last entry and the only one whose getJson children are
		// countries. There are 37 of them, numbered 9901 upward, skipping 9920 and 9923 and ending
		// with 9999.
		parr.add(new CityBean("99","外国"));
		// The list always holds these 36 entries in ascending id order. petToJson keeps list
		// order, so passing this list to it yields a JSON array in the same order.
		return parr;
	}
 
	/**
	 * Serializes a list of CityBean as a JSON object whose single member "city" is an array, with
	 * one object per bean in list order. Each object carries an "id" and a "name" member taken
	 * from the bean's getId and getName. An empty list gives {"city":[]}, and a list from getCity
	 * gives a 36-element array. The method returns the JSON text, or an empty string if the JSON
	 * library raises JSONException.
	 */
	public static String petToJson(ArrayList<CityBean> pet) {
		// Starts as the empty string and is replaced only after the whole object has been built. A
		// JSONException partway through therefore returns "" rather than partial JSON.
		String jsonresult = "";
		// The outer object holds only the "city" member, set after the loop has filled the array.
		JSONObject json = new JSONObject();
		// Only JSONException is caught. A null list throws NullPointerException at pet.size(), and
		// a null element throws at getId. Both escape to the caller rather than producing "".
		try {
			// One array collects every element and is attached to the outer object only after the
			// loop, so the output never contains a half-filled "city" member.
			JSONArray json_arr = new JSONArray();
			// An indexed loop up to pet.size(), so elements come out in list order. Duplicate
			// beans are written as duplicate array entries, since nothing here checks for repeated
			// ids.
			for (int i = 0; i < pet.size(); i++) {
				// A new object for each bean gives each array slot its own values. Reusing one
				// object across iterations would make every slot refer to that same object, so all
				// entries would show the last bean's id and name.
				JSONObject json2 = new JSONObject();
				// In org.json, put with a null value removes the key instead of storing JSON null,
				// so a bean whose getId returns null yields an element with no "id" member. put
				// can also throw JSONException, for example for a non-finite number, which is the
				// case the catch below handles.
				json2.put("id", pet.get(i).getId());
				// Same null rule as for "id": a null name leaves the member out of this element
				// rather than writing null.
				json2.put("name", pet.get(i).getName());
				// JSONArray.put appends at the end, so after the loop the array index of each
				// element equals its position in the input list.
				json_arr.put(json2);
			}
			// The array goes under the fixed key "city" whatever the beans hold, so readers of
			// this output must look under that key.
			json.put("city", json_arr);
			// toString emits compact JSON with no indentation or line breaks. This is the only
			// assignment to jsonresult after its initial value, so any failure before it leaves
			// the result as "".
			jsonresult = json.toString();
		} catch (JSONException e) {
			// The exception is printed and then swallowed. A caller can detect failure only by
			// checking for an empty string, which a successful call never returns, since even an
			// empty list serializes to {"city":[]}.
			e.printStackTrace();
		}
		// Returns either the complete JSON text or "", never null, so callers need not null-check
		// the result.
		return jsonresult;
	}
	/**
	 * Returns fixed JSON text: an array of 36 region objects, each with key (name), num (two-digit
	 * id as a string) and arr (child entries, each with its own key and num). The regions match
	 * getCity exactly in id, name and order. Every child num is four digits whose first two equal
	 * its parent's num, so 1301 to 1312 sit under 河北 13. Eight regions have a single child with
	 * the same name as the region. Nothing is built or parsed here, so callers must parse the
	 * text, and every call returns the same content.
	 */
	public static String getJson(){
		// Child nums are not contiguous, and names are not unique. 安徽 skips 3409 and 四川 skips 5102
		// and 5112. 吉林 is both region 22 and its own child 2202. 海南 is region 46 and also child
		// 6325 under 青海. 其他 is region 98 and also child 9999 under 外国. Lookups should therefore
		// match on num, not on key. Every num is a quoted string, so comparing them as numbers
		// requires parsing, and "1301" and "01301" would differ as strings.
		return "[\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"北京\",\n" +
				"                \"num\": \"1101\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"北京\",\n" +
				"        \"num\": \"11\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"天津\",\n" +
				"                \"num\": \"1201\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"天津\",\n" +
				"        \"num\": \"12\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"石家庄\",\n" +
				"                \"num\": \"1301\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"唐山\",\n" +
				"                \"num\": \"1302\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"秦皇岛\",\n" +
				"                \"num\": \"1303\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"邯郸\",\n" +
				"                \"num\": \"1304\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"邢台\",\n" +
				"                \"num\": \"1305\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"保定\",\n" +
				"                \"num\": \"1306\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"张家口\",\n" +
				"                \"num\": \"1307\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"承德\",\n" +
				"                \"num\": \"1308\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"沧州\",\n" +
				"                \"num\": \"1309\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"廊坊\",\n" +
				"                \"num\": \"1310\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"衡水\",\n" +
				"                \"num\": \"1311\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"辛集\",\n" +
				"                \"num\": \"1312\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"河北\",\n" +
				"        \"num\": \"13\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"太原\",\n" +
				"                \"num\": \"1401\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"大同\",\n" +
				"                \"num\": \"1402\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"阳泉\",\n" +
				"                \"num\": \"1403\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"长治\",\n" +
				"                \"num\": \"1404\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"晋城\",\n" +
				"                \"num\": \"1405\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"朔州\",\n" +
				"                \"num\": \"1406\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"晋中\",\n" +
				"                \"num\": \"1407\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"运城\",\n" +
				"                \"num\": \"1408\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"忻州\",\n" +
				"                \"num\": \"1409\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"临汾\",\n" +
				"                \"num\": \"1410\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"吕梁\",\n" +
				"                \"num\": \"1411\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"山西\",\n" +
				"        \"num\": \"14\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"呼和浩特\",\n" +
				"                \"num\": \"1501\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"包头\",\n" +
				"                \"num\": \"1502\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"乌海\",\n" +
				"                \"num\": \"1503\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"赤峰\",\n" +
				"                \"num\": \"1504\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"通辽\",\n" +
				"                \"num\": \"1505\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"鄂尔多斯\",\n" +
				"                \"num\": \"1506\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"呼伦贝尔\",\n" +
				"                \"num\": \"1507\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"巴彦淖尔\",\n" +
				"                \"num\": \"1508\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"乌兰察布\",\n" +
				"                \"num\": \"1509\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"巴彦淖尔盟\",\n" +
				"                \"num\": \"1510\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"海拉尔\",\n" +
				"                \"num\": \"1511\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"集宁\",\n" +
				"                \"num\": \"1512\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"巴彦浩特\",\n" +
				"                \"num\": \"1513\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"乌兰浩特\",\n" +
				"                \"num\": \"1514\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"锡林浩特\",\n" +
				"                \"num\": \"1515\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"临河\",\n" +
				"                \"num\": \"1516\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"乌兰察布盟\",\n" +
				"                \"num\": \"1517\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"兴安盟\",\n" +
				"                \"num\": \"1518\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"锡林郭勒盟\",\n" +
				"                \"num\": \"1519\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"阿拉善盟\",\n" +
				"                \"num\": \"1520\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"兴安\",\n" +
				"                \"num\": \"1522\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"锡林郭勒\",\n" +
				"                \"num\": \"1525\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"阿拉善\",\n" +
				"                \"num\": \"1529\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"内蒙古\",\n" +
				"        \"num\": \"15\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"沈阳\",\n" +
				"                \"num\": \"2101\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"大连\",\n" +
				"                \"num\": \"2102\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"鞍山\",\n" +
				"                \"num\": \"2103\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"抚顺\",\n" +
				"                \"num\": \"2104\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"本溪\",\n" +
				"                \"num\": \"2105\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"丹东\",\n" +
				"                \"num\": \"2106\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"锦州\",\n" +
				"                \"num\": \"2107\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"营口\",\n" +
				"                \"num\": \"2108\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"阜新\",\n" +
				"                \"num\": \"2109\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"辽阳\",\n" +
				"                \"num\": \"2110\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"盘锦\",\n" +
				"                \"num\": \"2111\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"铁岭\",\n" +
				"                \"num\": \"2112\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"朝阳\",\n" +
				"                \"num\": \"2113\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"葫芦岛\",\n" +
				"                \"num\": \"2114\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"辽宁\",\n" +
				"        \"num\": \"21\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"长春\",\n" +
				"                \"num\": \"2201\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"吉林\",\n" +
				"                \"num\": \"2202\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"四平\",\n" +
				"                \"num\": \"2203\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"辽源\",\n" +
				"                \"num\": \"2204\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"通化\",\n" +
				"                \"num\": \"2205\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"白山\",\n" +
				"                \"num\": \"2206\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"松原\",\n" +
				"                \"num\": \"2207\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"白城\",\n" +
				"                \"num\": \"2208\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"梅河口\",\n" +
				"                \"num\": \"2209\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"珲春\",\n" +
				"                \"num\": \"2210\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"延吉\",\n" +
				"                \"num\": \"2211\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"延边\",\n" +
				"                \"num\": \"2224\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"吉林\",\n" +
				"        \"num\": \"22\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"哈尔滨\",\n" +
				"                \"num\": \"2301\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"齐齐哈尔\",\n" +
				"                \"num\": \"2302\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"鸡西\",\n" +
				"                \"num\": \"2303\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"鹤岗\",\n" +
				"                \"num\": \"2304\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"双鸭山\",\n" +
				"                \"num\": \"2305\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"大庆\",\n" +
				"                \"num\": \"2306\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"伊春\",\n" +
				"                \"num\": \"2307\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"佳木斯\",\n" +
				"                \"num\": \"2308\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"七台河\",\n" +
				"                \"num\": \"2309\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"牡丹江\",\n" +
				"                \"num\": \"2310\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"黑河\",\n" +
				"                \"num\": \"2311\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"绥化\",\n" +
				"                \"num\": \"2312\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"未知\",\n" +
				"                \"num\": \"2313\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"大兴安岭\",\n" +
				"                \"num\": \"2327\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"黑龙江\",\n" +
				"        \"num\": \"23\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"上海\",\n" +
				"                \"num\": \"3101\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"上海\",\n" +
				"        \"num\": \"31\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"南京\",\n" +
				"                \"num\": \"3201\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"无锡\",\n" +
				"                \"num\": \"3202\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"徐州\",\n" +
				"                \"num\": \"3203\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"常州\",\n" +
				"                \"num\": \"3204\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"苏州\",\n" +
				"                \"num\": \"3205\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"南通\",\n" +
				"                \"num\": \"3206\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"连云港\",\n" +
				"                \"num\": \"3207\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"淮安\",\n" +
				"                \"num\": \"3208\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"盐城\",\n" +
				"                \"num\": \"3209\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"扬州\",\n" +
				"                \"num\": \"3210\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"镇江\",\n" +
				"                \"num\": \"3211\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"泰州\",\n" +
				"                \"num\": \"3212\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"宿迁\",\n" +
				"                \"num\": \"3213\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"常熟\",\n" +
				"                \"num\": \"3214\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"张家港\",\n" +
				"                \"num\": \"3215\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"昆山\",\n" +
				"                \"num\": \"3216\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"太仓\",\n" +
				"                \"num\": \"3217\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"江苏\",\n" +
				"        \"num\": \"32\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"杭州\",\n" +
				"                \"num\": \"3301\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"宁波\",\n" +
				"                \"num\": \"3302\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"温州\",\n" +
				"                \"num\": \"3303\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"嘉兴\",\n" +
				"                \"num\": \"3304\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"湖州\",\n" +
				"                \"num\": \"3305\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"绍兴\",\n" +
				"                \"num\": \"3306\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"金华\",\n" +
				"                \"num\": \"3307\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"衢州\",\n" +
				"                \"num\": \"3308\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"舟山\",\n" +
				"                \"num\": \"3309\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"台州\",\n" +
				"                \"num\": \"3310\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"丽水\",\n" +
				"                \"num\": \"3311\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"东阳\",\n" +
				"                \"num\": \"3312\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"浙江\",\n" +
				"        \"num\": \"33\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"合肥\",\n" +
				"                \"num\": \"3401\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"芜湖\",\n" +
				"                \"num\": \"3402\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"蚌埠\",\n" +
				"                \"num\": \"3403\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"淮南\",\n" +
				"                \"num\": \"3404\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"马鞍山\",\n" +
				"                \"num\": \"3405\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"淮北\",\n" +
				"                \"num\": \"3406\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"铜陵\",\n" +
				"                \"num\": \"3407\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"安庆\",\n" +
				"                \"num\": \"3408\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"黄山\",\n" +
				"                \"num\": \"3410\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"滁州\",\n" +
				"                \"num\": \"3411\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"阜阳\",\n" +
				"                \"num\": \"3412\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"宿州\",\n" +
				"                \"num\": \"3413\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"巢湖\",\n" +
				"                \"num\": \"3414\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"六安\",\n" +
				"                \"num\": \"3415\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"亳州\",\n" +
				"                \"num\": \"3416\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"池州\",\n" +
				"                \"num\": \"3417\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"宣城\",\n" +
				"                \"num\": \"3418\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"安徽\",\n" +
				"        \"num\": \"34\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"福州\",\n" +
				"                \"num\": \"3501\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"厦门\",\n" +
				"                \"num\": \"3502\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"莆田\",\n" +
				"                \"num\": \"3503\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"三明\",\n" +
				"                \"num\": \"3504\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"泉州\",\n" +
				"                \"num\": \"3505\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"漳州\",\n" +
				"                \"num\": \"3506\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"南平\",\n" +
				"                \"num\": \"3507\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"龙岩\",\n" +
				"                \"num\": \"3508\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"宁德\",\n" +
				"                \"num\": \"3509\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"福清\",\n" +
				"                \"num\": \"3510\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"黄田\",\n" +
				"                \"num\": \"3511\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"平潭市\",\n" +
				"                \"num\": \"3512\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"福建\",\n" +
				"        \"num\": \"35\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"南昌\",\n" +
				"                \"num\": \"3601\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"景德镇\",\n" +
				"                \"num\": \"3602\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"萍乡\",\n" +
				"                \"num\": \"3603\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"九江\",\n" +
				"                \"num\": \"3604\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"新余\",\n" +
				"                \"num\": \"3605\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"鹰潭\",\n" +
				"                \"num\": \"3606\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"赣州\",\n" +
				"                \"num\": \"3607\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"吉安\",\n" +
				"                \"num\": \"3608\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"宜春\",\n" +
				"                \"num\": \"3609\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"抚州\",\n" +
				"                \"num\": \"3610\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"上饶\",\n" +
				"                \"num\": \"3611\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"江西\",\n" +
				"        \"num\": \"36\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"济南\",\n" +
				"                \"num\": \"3701\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"青岛\",\n" +
				"                \"num\": \"3702\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"淄博\",\n" +
				"                \"num\": \"3703\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"枣庄\",\n" +
				"                \"num\": \"3704\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"东营\",\n" +
				"                \"num\": \"3705\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"烟台\",\n" +
				"                \"num\": \"3706\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"潍坊\",\n" +
				"                \"num\": \"3707\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"济宁\",\n" +
				"                \"num\": \"3708\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"泰安\",\n" +
				"                \"num\": \"3709\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"威海\",\n" +
				"                \"num\": \"3710\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"日照\",\n" +
				"                \"num\": \"3711\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"莱芜\",\n" +
				"                \"num\": \"3712\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"临沂\",\n" +
				"                \"num\": \"3713\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"德州\",\n" +
				"                \"num\": \"3714\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"聊城\",\n" +
				"                \"num\": \"3715\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"滨州\",\n" +
				"                \"num\": \"3716\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"菏泽\",\n" +
				"                \"num\": \"3717\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"曲阜\",\n" +
				"                \"num\": \"3718\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"山东\",\n" +
				"        \"num\": \"37\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"郑州\",\n" +
				"                \"num\": \"4101\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"开封\",\n" +
				"                \"num\": \"4102\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"洛阳\",\n" +
				"                \"num\": \"4103\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"平顶山\",\n" +
				"                \"num\": \"4104\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"安阳\",\n" +
				"                \"num\": \"4105\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"鹤壁\",\n" +
				"                \"num\": \"4106\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"新乡\",\n" +
				"                \"num\": \"4107\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"焦作\",\n" +
				"                \"num\": \"4108\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"濮阳\",\n" +
				"                \"num\": \"4109\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"许昌\",\n" +
				"                \"num\": \"4110\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"漯河\",\n" +
				"                \"num\": \"4111\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"三门峡\",\n" +
				"                \"num\": \"4112\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"南阳\",\n" +
				"                \"num\": \"4113\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"商丘\",\n" +
				"                \"num\": \"4114\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"信阳\",\n" +
				"                \"num\": \"4115\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"周口\",\n" +
				"                \"num\": \"4116\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"驻马店\",\n" +
				"                \"num\": \"4117\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"潢川\",\n" +
				"                \"num\": \"4118\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"济源\",\n" +
				"                \"num\": \"4119\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"河南\",\n" +
				"        \"num\": \"41\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"武汉\",\n" +
				"                \"num\": \"4201\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"黄石\",\n" +
				"                \"num\": \"4202\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"十堰\",\n" +
				"                \"num\": \"4203\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"仙桃\",\n" +
				"                \"num\": \"4204\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"宜昌\",\n" +
				"                \"num\": \"4205\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"襄樊\",\n" +
				"                \"num\": \"4206\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"鄂州\",\n" +
				"                \"num\": \"4207\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"荆门\",\n" +
				"                \"num\": \"4208\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"孝感\",\n" +
				"                \"num\": \"4209\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"荆州\",\n" +
				"                \"num\": \"4210\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"黄冈\",\n" +
				"                \"num\": \"4211\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"咸宁\",\n" +
				"                \"num\": \"4212\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"随州\",\n" +
				"                \"num\": \"4213\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"江汉\",\n" +
				"                \"num\": \"4214\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"天门\",\n" +
				"                \"num\": \"4215\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"潜江\",\n" +
				"                \"num\": \"4216\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"神农架林区\",\n" +
				"                \"num\": \"4217\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"恩施\",\n" +
				"                \"num\": \"4228\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"襄阳\",\n" +
				"                \"num\": \"4229\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"湖北\",\n" +
				"        \"num\": \"42\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"长沙\",\n" +
				"                \"num\": \"4301\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"株洲\",\n" +
				"                \"num\": \"4302\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"湘潭\",\n" +
				"                \"num\": \"4303\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"衡阳\",\n" +
				"                \"num\": \"4304\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"邵阳\",\n" +
				"                \"num\": \"4305\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"岳阳\",\n" +
				"                \"num\": \"4306\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"常德\",\n" +
				"                \"num\": \"4307\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"张家界\",\n" +
				"                \"num\": \"4308\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"益阳\",\n" +
				"                \"num\": \"4309\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"郴州\",\n" +
				"                \"num\": \"4310\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"永州\",\n" +
				"                \"num\": \"4311\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"怀化\",\n" +
				"                \"num\": \"4312\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"娄底\",\n" +
				"                \"num\": \"4313\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"吉首\",\n" +
				"                \"num\": \"4315\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"湘西\",\n" +
				"                \"num\": \"4331\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"湖南\",\n" +
				"        \"num\": \"43\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"广州\",\n" +
				"                \"num\": \"4401\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"韶关\",\n" +
				"                \"num\": \"4402\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"深圳\",\n" +
				"                \"num\": \"4403\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"珠海\",\n" +
				"                \"num\": \"4404\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"汕头\",\n" +
				"                \"num\": \"4405\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"佛山\",\n" +
				"                \"num\": \"4406\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"江门\",\n" +
				"                \"num\": \"4407\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"湛江\",\n" +
				"                \"num\": \"4408\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"茂名\",\n" +
				"                \"num\": \"4409\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"顺德\",\n" +
				"                \"num\": \"4410\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"潮阳\",\n" +
				"                \"num\": \"4411\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"肇庆\",\n" +
				"                \"num\": \"4412\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"惠州\",\n" +
				"                \"num\": \"4413\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"梅州\",\n" +
				"                \"num\": \"4414\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"汕尾\",\n" +
				"                \"num\": \"4415\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"河源\",\n" +
				"                \"num\": \"4416\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"阳江\",\n" +
				"                \"num\": \"4417\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"清远\",\n" +
				"                \"num\": \"4418\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"东莞\",\n" +
				"                \"num\": \"4419\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"中山\",\n" +
				"                \"num\": \"4420\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"潮州\",\n" +
				"                \"num\": \"4451\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"揭阳\",\n" +
				"                \"num\": \"4452\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"云浮\",\n" +
				"                \"num\": \"4453\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"广东\",\n" +
				"        \"num\": \"44\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"南宁\",\n" +
				"                \"num\": \"4501\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"柳州\",\n" +
				"                \"num\": \"4502\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"桂林\",\n" +
				"                \"num\": \"4503\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"梧州\",\n" +
				"                \"num\": \"4504\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"北海\",\n" +
				"                \"num\": \"4505\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"防城港\",\n" +
				"                \"num\": \"4506\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"钦州\",\n" +
				"                \"num\": \"4507\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"贵港\",\n" +
				"                \"num\": \"4508\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"玉林\",\n" +
				"                \"num\": \"4509\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"百色\",\n" +
				"                \"num\": \"4510\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"贺州\",\n" +
				"                \"num\": \"4511\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"河池\",\n" +
				"                \"num\": \"4512\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"来宾\",\n" +
				"                \"num\": \"4513\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"崇左\",\n" +
				"                \"num\": \"4514\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"广西\",\n" +
				"        \"num\": \"45\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"海口\",\n" +
				"                \"num\": \"4601\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"三亚\",\n" +
				"                \"num\": \"4602\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"儋州\",\n" +
				"                \"num\": \"4603\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"海南\",\n" +
				"        \"num\": \"46\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"重庆\",\n" +
				"                \"num\": \"5001\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"重庆\",\n" +
				"        \"num\": \"50\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"成都\",\n" +
				"                \"num\": \"5101\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"自贡\",\n" +
				"                \"num\": \"5103\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"攀枝花\",\n" +
				"                \"num\": \"5104\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"泸州\",\n" +
				"                \"num\": \"5105\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"德阳\",\n" +
				"                \"num\": \"5106\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"绵阳\",\n" +
				"                \"num\": \"5107\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"广元\",\n" +
				"                \"num\": \"5108\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"遂宁\",\n" +
				"                \"num\": \"5109\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"内江\",\n" +
				"                \"num\": \"5110\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"乐山\",\n" +
				"                \"num\": \"5111\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"南充\",\n" +
				"                \"num\": \"5113\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"眉山\",\n" +
				"                \"num\": \"5114\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"宜宾\",\n" +
				"                \"num\": \"5115\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"广安\",\n" +
				"                \"num\": \"5116\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"达州\",\n" +
				"                \"num\": \"5117\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"雅安\",\n" +
				"                \"num\": \"5118\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"巴中\",\n" +
				"                \"num\": \"5119\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"资阳\",\n" +
				"                \"num\": \"5120\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"阿坝\",\n" +
				"                \"num\": \"5132\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"甘孜\",\n" +
				"                \"num\": \"5133\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"凉山\",\n" +
				"                \"num\": \"5134\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"四川\",\n" +
				"        \"num\": \"51\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"贵阳\",\n" +
				"                \"num\": \"5201\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"六盘水\",\n" +
				"                \"num\": \"5202\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"遵义\",\n" +
				"                \"num\": \"5203\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"安顺\",\n" +
				"                \"num\": \"5204\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"兴义\",\n" +
				"                \"num\": \"5205\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"凯里\",\n" +
				"                \"num\": \"5206\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"都匀\",\n" +
				"                \"num\": \"5207\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"铜仁\",\n" +
				"                \"num\": \"5222\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"黔西南\",\n" +
				"                \"num\": \"5223\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"毕节\",\n" +
				"                \"num\": \"5224\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"黔东南\",\n" +
				"                \"num\": \"5226\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"黔南\",\n" +
				"                \"num\": \"5227\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"贵州\",\n" +
				"        \"num\": \"52\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"昆明\",\n" +
				"                \"num\": \"5301\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"怒江\",\n" +
				"                \"num\": \"5302\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"曲靖\",\n" +
				"                \"num\": \"5303\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"玉溪\",\n" +
				"                \"num\": \"5304\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"保山\",\n" +
				"                \"num\": \"5305\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"昭通\",\n" +
				"                \"num\": \"5306\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"丽江\",\n" +
				"                \"num\": \"5307\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"思茅\",\n" +
				"                \"num\": \"5308\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"临沧\",\n" +
				"                \"num\": \"5309\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"版纳\",\n" +
				"                \"num\": \"5310\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"楚雄\",\n" +
				"                \"num\": \"5323\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"红河\",\n" +
				"                \"num\": \"5325\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"文山\",\n" +
				"                \"num\": \"5326\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"西双版纳\",\n" +
				"                \"num\": \"5328\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"大理\",\n" +
				"                \"num\": \"5329\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"德宏\",\n" +
				"                \"num\": \"5331\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"怒江傈\",\n" +
				"                \"num\": \"5333\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"迪庆\",\n" +
				"                \"num\": \"5334\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"云南\",\n" +
				"        \"num\": \"53\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"拉萨\",\n" +
				"                \"num\": \"5401\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"昌都\",\n" +
				"                \"num\": \"5421\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"山南\",\n" +
				"                \"num\": \"5422\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"日喀则\",\n" +
				"                \"num\": \"5423\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"那曲\",\n" +
				"                \"num\": \"5424\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"阿里\",\n" +
				"                \"num\": \"5425\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"林芝\",\n" +
				"                \"num\": \"5426\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"西藏\",\n" +
				"        \"num\": \"54\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"西安\",\n" +
				"                \"num\": \"6101\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"铜川\",\n" +
				"                \"num\": \"6102\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"宝鸡\",\n" +
				"                \"num\": \"6103\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"咸阳\",\n" +
				"                \"num\": \"6104\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"渭南\",\n" +
				"                \"num\": \"6105\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"延安\",\n" +
				"                \"num\": \"6106\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"汉中\",\n" +
				"                \"num\": \"6107\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"榆林\",\n" +
				"                \"num\": \"6108\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"安康\",\n" +
				"                \"num\": \"6109\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"商洛\",\n" +
				"                \"num\": \"6110\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"陕西\",\n" +
				"        \"num\": \"61\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"兰州\",\n" +
				"                \"num\": \"6201\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"嘉峪关\",\n" +
				"                \"num\": \"6202\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"金昌\",\n" +
				"                \"num\": \"6203\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"白银\",\n" +
				"                \"num\": \"6204\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"天水\",\n" +
				"                \"num\": \"6205\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"武威\",\n" +
				"                \"num\": \"6206\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"张掖\",\n" +
				"                \"num\": \"6207\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"平凉\",\n" +
				"                \"num\": \"6208\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"酒泉\",\n" +
				"                \"num\": \"6209\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"庆阳\",\n" +
				"                \"num\": \"6210\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"定西\",\n" +
				"                \"num\": \"6211\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"陇南\",\n" +
				"                \"num\": \"6212\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"临夏\",\n" +
				"                \"num\": \"6229\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"甘南\",\n" +
				"                \"num\": \"6230\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"甘肃\",\n" +
				"        \"num\": \"62\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"西宁\",\n" +
				"                \"num\": \"6301\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"格尔木\",\n" +
				"                \"num\": \"6302\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"海东\",\n" +
				"                \"num\": \"6321\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"海北\",\n" +
				"                \"num\": \"6322\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"黄南\",\n" +
				"                \"num\": \"6323\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"海南\",\n" +
				"                \"num\": \"6325\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"果洛\",\n" +
				"                \"num\": \"6326\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"玉树\",\n" +
				"                \"num\": \"6327\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"海西\",\n" +
				"                \"num\": \"6328\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"青海\",\n" +
				"        \"num\": \"63\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"银川\",\n" +
				"                \"num\": \"6401\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"石嘴山\",\n" +
				"                \"num\": \"6402\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"吴忠\",\n" +
				"                \"num\": \"6403\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"固原\",\n" +
				"                \"num\": \"6404\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"中卫\",\n" +
				"                \"num\": \"6405\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"宁夏\",\n" +
				"        \"num\": \"64\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"乌鲁木齐\",\n" +
				"                \"num\": \"6501\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"克拉玛依\",\n" +
				"                \"num\": \"6502\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"奎屯\",\n" +
				"                \"num\": \"6503\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"吐鲁番\",\n" +
				"                \"num\": \"6521\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"哈密\",\n" +
				"                \"num\": \"6522\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"昌吉\",\n" +
				"                \"num\": \"6523\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"博尔塔拉\",\n" +
				"                \"num\": \"6527\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"巴音郭楞\",\n" +
				"                \"num\": \"6528\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"阿克苏\",\n" +
				"                \"num\": \"6529\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"克孜勒苏\",\n" +
				"                \"num\": \"6530\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"喀什\",\n" +
				"                \"num\": \"6531\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"和田\",\n" +
				"                \"num\": \"6532\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"伊犁\",\n" +
				"                \"num\": \"6540\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"塔城\",\n" +
				"                \"num\": \"6542\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"阿勒泰\",\n" +
				"                \"num\": \"6543\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"石河子\",\n" +
				"                \"num\": \"6544\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"新疆\",\n" +
				"        \"num\": \"65\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"台湾\",\n" +
				"                \"num\": \"7101\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"台湾\",\n" +
				"        \"num\": \"71\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"香港\",\n" +
				"                \"num\": \"8101\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"香港\",\n" +
				"        \"num\": \"81\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"澳门\",\n" +
				"                \"num\": \"8201\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"澳门\",\n" +
				"        \"num\": \"82\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"其他\",\n" +
				"                \"num\": \"9801\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"其他\",\n" +
				"        \"num\": \"98\"\n" +
				"    },\n" +
				"    {\n" +
				"        \"arr\": [\n" +
				"            {\n" +
				"                \"key\": \"美国\",\n" +
				"                \"num\": \"9901\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"澳大利亚\",\n" +
				"                \"num\": \"9902\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"加拿大\",\n" +
				"                \"num\": \"9903\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"英国\",\n" +
				"                \"num\": \"9904\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"日本\",\n" +
				"                \"num\": \"9905\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"新加坡\",\n" +
				"                \"num\": \"9906\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"德国\",\n" +
				"                \"num\": \"9907\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"法国\",\n" +
				"                \"num\": \"9908\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"韩国\",\n" +
				"                \"num\": \"9909\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"比利时\",\n" +
				"                \"num\": \"9910\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"新西兰\",\n" +
				"                \"num\": \"9911\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"瑞典\",\n" +
				"                \"num\": \"9912\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"瑞士\",\n" +
				"                \"num\": \"9913\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"荷兰\",\n" +
				"                \"num\": \"9914\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"阿联酋\",\n" +
				"                \"num\": \"9915\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"芬兰\",\n" +
				"                \"num\": \"9916\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"丹麦\",\n" +
				"                \"num\": \"9917\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"泰国\",\n" +
				"                \"num\": \"9918\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"西班牙\",\n" +
				"                \"num\": \"9919\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"意大利\",\n" +
				"                \"num\": \"9921\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"挪威\",\n" +
				"                \"num\": \"9922\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"奥地利\",\n" +
				"                \"num\": \"9924\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"爱尔兰\",\n" +
				"                \"num\": \"9925\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"马来西亚\",\n" +
				"                \"num\": \"9926\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"尼日利亚\",\n" +
				"                \"num\": \"9927\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"俄罗斯\",\n" +
				"                \"num\": \"9928\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"巴西\",\n" +
				"                \"num\": \"9929\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"南非\",\n" +
				"                \"num\": \"9930\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"葡萄牙\",\n" +
				"                \"num\": \"9931\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"墨西哥\",\n" +
				"                \"num\": \"9932\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"印尼\",\n" +
				"                \"num\": \"9933\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"越南\",\n" +
				"                \"num\": \"9934\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"以色列\",\n" +
				"                \"num\": \"9935\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"科威特\",\n" +
				"                \"num\": \"9936\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"希腊\",\n" +
				"                \"num\": \"9937\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"匈牙利\",\n" +
				"                \"num\": \"9938\"\n" +
				"            },\n" +
				"            {\n" +
				"                \"key\": \"其他\",\n" +
				"                \"num\": \"9999\"\n" +
				"            }\n" +
				"        ],\n" +
				"        \"key\": \"外国\",\n" +
				"        \"num\": \"99\"\n" +
				"    }\n" +
				"]";
	}
	
}
