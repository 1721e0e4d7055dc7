Stand-in answer of the ad display and click counter (webservice_updateview.php); the app only logs it.
