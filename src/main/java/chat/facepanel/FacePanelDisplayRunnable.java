package chat.facepanel;

import com.welrerio.im.ui.chat.mamager.FacePanelManager$1;

/**
 * Holds no state beyond owner, so every run repeats the same display call.
 */
public final class FacePanelDisplayRunnable implements Runnable {

    public final FacePanelManager$1 owner;

    @Override
    public final void run(){
        owner.this$0.setActionViewDisplay( 2);
    }

    public FacePanelDisplayRunnable( FacePanelManager$1 owner){
        this.owner  = owner;
    }
}
