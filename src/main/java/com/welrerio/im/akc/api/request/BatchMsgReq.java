/*
 * Holds the message sequence numbers sent to batchReadMsg.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class BatchMsgReq implements Serializable {
    /**
     * Final and created empty, so seqs is never null; a null or empty argument just leaves it
     * empty.
     */
    public final List<Long> seqs = new ArrayList<>();

    public BatchMsgReq(List<Long> seqList) {
        if (seqList != null && !seqList.isEmpty()) {
            seqs.addAll(seqList);
        }
    }
}
