package solvotix.listener

import android.view.View
import android.widget.FrameLayout
import com.bridalix.arch.apollo.entity.ApolloBean
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.x.splash.SolvoTixActivity

class PrivacyAgreeClickListener(
        val frameLayout: FrameLayout,
        val apolloBean: ApolloBean?,
        val splashActivity: SolvoTixActivity
): View.OnClickListener {

    override fun onClick(v: View?) {
        frameLayout.visibility = View.GONE
        // Stores the agreed privacy version; "v1" only when apolloBean is null, and null passes
        // through when common or privacyVersion is missing.
        XAppSettingsRouter.getAppSettings().privacyVersion =
                if (apolloBean != null) apolloBean.common?.privacyVersion else "v1"
        // Runs only after the overlay is hidden and the version stored.
        splashActivity.goToNextPage()

    }
}
