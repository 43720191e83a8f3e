package navigation

import acquisition.AcquisitionActivityProvider

/**
 * The ActivityNavigator that TrackingModule provides: the onboarding destination.
 */
class ActivityNavigatorImpl : AcquisitionActivityProvider()
