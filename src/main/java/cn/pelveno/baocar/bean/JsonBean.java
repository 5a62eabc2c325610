package cn.pelveno.baocar.bean;

/**
 * 省市数据 JSON 数组里的一项（个人设置里未使用的解析方法 parseData 的元素类型）
 */
public class JsonBean {
}
