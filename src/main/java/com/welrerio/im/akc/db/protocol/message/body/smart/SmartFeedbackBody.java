/*
 * Holds feedback opinions, a free-text feedback and a related chat message as a SmartBody; the
 * description is the free text only.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SmartFeedbackBody extends SmartBody implements IBody {

    public SmartFeedbackBody() {
    }

    public SmartFeedbackBody(List<SmartFeedback> opinions) {
        this.opinions = opinions;
    }

    public List<SmartFeedback> opinions;
    public String feedback;
    public MChatMessage message;

    @Override
    public String getDescription() {
        return feedback;
    }

    /**
     * Builds a new list with the text of each opinion whose validity is true, in list order; a
     * null opinions list yields an empty list, and a null entry in it would throw.
     */
    public List<String> getSelectedOpinions() {
        ArrayList<String> selected = new ArrayList<>();
        if (opinions == null) {
            return selected;
        }
        for (SmartFeedback opinion : opinions) {
            if (opinion.validity) {
                selected.add(opinion.text);
            }
        }
        return selected;
    }
}
