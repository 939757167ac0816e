/*
 * Runnable that, when run, asks the face panel manager to set its action view display to mode 2.
 */
package chat.facepanel;

import com.welrerio.im.ui.chat.mamager.FacePanelManager;

public final class FacePanelDisplayRunnable implements Runnable {

    public final FacePanelManager owner;

    @Override
    public final void run(){
        owner.setActionViewDisplay( 2);
    }

    public FacePanelDisplayRunnable( FacePanelManager owner){
        this.owner  = owner;
    }
}
