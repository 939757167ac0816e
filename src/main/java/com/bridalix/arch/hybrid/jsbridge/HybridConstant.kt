/*
 * Groups empty internal classes under one holder as named categories: page, info, share, UI
 * loading and title, location, media, navigation bar, status bar, HTTP and navigator.
 */
package com.bridalix.arch.hybrid.jsbridge

class HybridConstant {
    internal class PAGE {
    }

    internal class INFO {
    }

    internal class SHARE {
    }

    internal class UI {
        internal class LOADING {
        }

        internal class TITLE {
        }
    }

    internal class LOCATION {
    }

    internal class MEDIA {
    }

    internal class NAVIGATION_BAR {
    }

    internal class STATUS_BAR {
    }

    internal class HTTP {
    }
    internal class NAVIGATOR{

    }
}
