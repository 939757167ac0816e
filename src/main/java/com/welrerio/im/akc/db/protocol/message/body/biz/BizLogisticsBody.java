/*
 * Logistics card payload: one delivery detail holding order numbers, the courier name and tracking
 * number, and a list of time-stamped trace entries. Its description is a fixed logistics
 * placeholder.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import androidx.annotation.Keep;

import com.alibaba.fastjson.TypeReference;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/***
 * 物流信息消息体
 * ```
 * //物流信息内容体
 * {
 * "deliveryDetail": {
 * "adOrderNo": 778326701810579456,
 * "twoOrderNo": 2,
 * "expressName": "顺丰",
 * "expressNo": "SF11",
 * "traceList": [
 * {
 * "time": "2018-06-21 09:59:59",
 * "content": "desc1"
 * }, {
 * "time": "2018-06-23 10:10:22",
 * "content": "desc2"
 * }, {
 * "time": "2018-06-25 11:44:22",
 * "content": "desc3"
 * }]
 * }
 * }
 * ```
 */
@Keep
public class BizLogisticsBody implements IBizBody, Serializable {
    /**
     * Full generic type of the envelope with this class as its payload. The anonymous
     * TypeReference subclass keeps the type argument that erasure would drop, so fastjson can
     * parse bizBody into this class.
     */
    public static final Type BIZ_TYPE = new TypeReference<CustomBody<BizLogisticsBody>>(){}.getType();

    public DeliveryDetail deliveryDetail;

    @Keep
    public static class DeliveryDetail {
        public String adOrderNo;
        public String twoOrderNo;
        public String expressName;//顺丰
        public String expressNo;//SF11
        public List<Trace> traceList;
    }

    @Keep
    public static class Trace {
        public String time;
        public String content;
    }

    @Override
    public String getDescription() {
        return "[物流信息]";
    }
}
