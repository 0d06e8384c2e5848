/*
 * Hosts the app's main WebView screen. onCreate sets up the WebView, its cookies, the JavaScript
 * bridge, the remote config fetch and the event bus subscription. After that, navigation, load
 * errors and page-finish checks go through EduWebViewClient, and JavaScript dialogs and popup
 * windows go through EduChromeClient. URLs such as START_URL, LOGOUT_URL and the three *EXAM_URL
 * values are read from PrefsHolder.preferences, the same store that pages read and write through
 * WebAppInterface. Back presses, the app-paused event and screenshot callbacks act on the popup
 * held in popupWebView when one is open, and otherwise on the main WebView found by R.id.webview.
 * Screenshot detection runs from onStart to onStop, and the event bus subscription lasts from
 * onCreate to onDestroy.
 */
package com.brataren.eduspring

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebBackForwardList
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit

import app.AppPausedEvent
import app.PrefsHolder
import app.RemoteConfigListener
import com.screenshot.detection.ScreenshotController
import com.screenshot.detection.ScreenshotEmitter

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import java.net.URISyntaxException
import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Edu Spring Application Main Class
 * start Activity is here.
 *
 */
class MainActivity : AppCompatActivity(), ScreenshotEmitter {

    /**
     * Holds the popup window that is open now, or null when only the main WebView is showing.
     * onCreateWindow sets it and onCloseWindow clears it, and onBackPressed checks it before it
     * touches the main WebView.
     */
    private var popupWebView: WebView? = null


    @JvmField var remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Remote config parameter names, exposed as public fields. No method in this class reads them;
     * the URLs it uses come from upper-case preference keys such as START_URL instead.
     */
    @JvmField val startUrlKey = "start_url"
    @JvmField val loginUrlKey = "login_url"
    @JvmField val logoutUrlKey = "logout_url"
    @JvmField val wsExamUrlKey = "wsexam_url"
    @JvmField val nsExamUrlKey = "nsexam_url"
    @JvmField val ssExamUrlKey = "ssexam_url"

    /**
     * This is the remote config parameter name; onEventAppPaused reads the separate preference key
     * GOBACKINIT.
     */
    @JvmField val goBackInitKey = "goBackInit"

    /**
     * This activity is passed as both arguments, and it implements ScreenshotEmitter, so the
     * controller's captures arrive in onScreenshotCaptured below.
     */
    private val screenshotController = ScreenshotController(this, this)

    /**
     * Handles back presses in priority order. An open popup steps back through its own history,
     * or, when it has none, runs window.close() in its page so that the chrome client's
     * onCloseWindow removes it. Otherwise the portal and login pages ask before quitting, and any
     * other page steps back in the main WebView or calls AppCleaner.exitApp when it has no history
     * left.
     */
    override fun onBackPressed() {
        if (popupWebView != null) {
            if (popupWebView?.canGoBack()!!) {
                popupWebView?.goBack()
            } else{
                popupWebView?.loadUrl("javascript:window.close()")
            }
        }else{
            val mainWebView = findViewById<BratarenWebView>(R.id.webview)
            // The checks are case-insensitive substring matches, so a URL such as
            // .../login.html?next=x also opens the exit dialog instead of navigating back.
            if(findViewById<BratarenWebView>(R.id.webview).url?.contains("common_portal.html", true) == true
            || findViewById<BratarenWebView>(R.id.webview).url?.contains("login.html", true) == true){
                val builder = AlertDialog.Builder(this)
                builder.setMessage("종료하시겠습니까?")
                // The positive button is labelled "cancel" and only closes the dialog. The
                // negative button is labelled "exit" and finishes every activity in the task
                // affinity.
                builder.setPositiveButton("취소", NoOpClickListener)
                builder.setNegativeButton("종료", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        finishAffinity()
                    }
                })

                val dialog = builder.create()
                dialog.show()
            } else{
                if (mainWebView.canGoBack()) {
                    mainWebView.goBack()
                } else {
                    AppCleaner.exitApp()
                }
            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // A device UUID is created when the stored value is missing or empty.
        // EduWebViewClient.onPageFinished replaces it with a new one whenever the logout URL
        // finishes loading.
        val readUUID = PrefsHolder.preferences.getString("UUID", "") ?: ""
        if (readUUID == "") {
            val uuid = UUID.randomUUID().toString()
            PrefsHolder.preferences.edit { putString("UUID", uuid) }
        }

        val mainWebView = findViewById<BratarenWebView>(R.id.webview)
        // WebViewSettings
        with(mainWebView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Together with javaScriptCanOpenWindowsAutomatically, support for multiple windows
            // makes window.open and target=_blank links reach EduChromeClient.onCreateWindow
            // instead of loading inside this view.
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
            loadWithOverviewMode = true // 메타태그default상태를 보여준다. 즉 페이지의 전체 사이즈를 고려하겠다고 선언한것과 같다.
            useWideViewPort = true // 스크린 사이즈에 맞게 페이지 로드
            textZoom = 100
            setSupportZoom(false) // false: 화면 확대 막기
            builtInZoomControls = true
            mainWebView.isVerticalScrollBarEnabled = true // 세로스크롤바
            cacheMode = WebSettings.LOAD_NO_CACHE // 웹뷰 캐시 사용 안 함
            layoutAlgorithm =
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN  // 웹뷰가 말줄임표같은 가로스크롤을 일으킬수있는부분이 자동으로 개행되어서 처리됨.
            setSupportMultipleWindows(true) // 창 띄우기 허용
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                safeBrowsingEnabled = false
            }
            mediaPlaybackRequiresUserGesture = false
            allowContentAccess = true
            allowFileAccess = true
        }

        with(mainWebView.settings) {
            // Appends a fixed token to the default user agent, so pages served to this WebView can
            // recognise that they are inside the app.
            userAgentString = "$userAgentString eduspringAOSWebView"
            saveFormData = false // 패스워드 저장 설정
            // saveFormData = false stops new form input from being stored, and clearFormData
            // removes any input already stored for this view.
            mainWebView.clearFormData()

            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        //쿠키 사용
        CookieManager.getInstance()?.apply {
            // The third-party cookie setting is per WebView, so it is applied here to the main
            // view only; popups built in onCreateWindow do not get this call.
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(mainWebView, true)
        }

        mainWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        mainWebView.webViewClient = EduWebViewClient()
        mainWebView.webChromeClient = EduChromeClient()

        // Pages reach WebAppInterface's @JavascriptInterface methods as
        // window.EduSpring.methodName(...). Only the main WebView gets this bridge, so popup pages
        // do not have it.
        findViewById<BratarenWebView>(R.id.webview).addJavascriptInterface(WebAppInterface(this), "EduSpring")
        findViewById<BratarenWebView>(R.id.webview).setBackgroundColor(resources.getColor(R.color.background))

        // remote config
        setupRemoteConfig()

        // eventBus
        EventBus.getDefault().register(this)


        // Request code 3009 is matched in onRequestPermissionsResult. A denial there only shows a
        // toast and changes nothing else.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), 3009)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            3009 -> { // 외부 저장소 접근 권한
                // getOrNull covers an empty grant array, which Android returns when the request is
                // interrupted; in that case no toast is shown.
                val result = grantResults.getOrNull(0)

                if (result != null && result == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, "Read external storage permission has denied", Toast.LENGTH_SHORT).show()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    // region remoteConfig setup
    private fun setupRemoteConfig() {
        // A zero minimum fetch interval lets each call fetch values from the server instead of
        // reusing ones fetched recently. Defaults from R.xml.remote_default_configs apply until
        // activation. Because the listener is registered with this activity, it is removed when
        // the activity stops.
        remoteConfig = Firebase.remoteConfig.apply {
            val configSettings = remoteConfigSettings {
                minimumFetchIntervalInSeconds = 0
            }
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_default_configs)
            fetchAndActivate()
                .addOnCompleteListener(this@MainActivity, RemoteConfigListener(this@MainActivity))
        }
    }

    // eventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAppPaused(event: AppPausedEvent) {
        // Runs on the main thread when an AppPausedEvent is posted. It acts only when the
        // GOBACKINIT preference is true and the main page URL contains exam_. It then looks back
        // through history for the nearest examList.html entry, jumps to it, clears the history and
        // loads the exam URL for that entry's path.
        if(PrefsHolder.preferences.getBoolean("GOBACKINIT", false)){
            if(findViewById<BratarenWebView>(R.id.webview).url?.contains("exam_", true) == true){
                val historyList: WebBackForwardList = findViewById<BratarenWebView>(R.id.webview).copyBackForwardList()
                // steps counted back from the current history entry
                var step = 0
                // step is 0 at the current entry and drops by one for each older entry, which
                // matches goBackOrForward's negative offsets. Example: with currentIndex 5 and
                // examList.html at index 2, step is -3 when i reaches 2.
                for (i in historyList.currentIndex downTo 0) {
                    val item = historyList.getItemAtIndex(i)
                    val itemUrl = item.url.toString()
                    if (itemUrl.contains("examList.html", true)) {
                        findViewById<BratarenWebView>(R.id.webview).goBackOrForward(step)
                        findViewById<BratarenWebView>(R.id.webview).clearHistory()
                        // The matched list entry's path picks the stored URL to load: /ws/, /ns/
                        // or /ss/. An entry containing none of them is only jumped to, and an
                        // empty stored URL is passed to loadUrl as is.
                        if(item.url.contains("/ws/", true)) findViewById<BratarenWebView>(R.id.webview).loadUrl(PrefsHolder.preferences.getString("WSEXAM_URL", "") ?: "")
                        if(item.url.contains("/ns/", true)) findViewById<BratarenWebView>(R.id.webview).loadUrl(PrefsHolder.preferences.getString("NSEXAM_URL", "") ?: "")
                        if(item.url.contains("/ss/", true)) findViewById<BratarenWebView>(R.id.webview).loadUrl(PrefsHolder.preferences.getString("SSEXAM_URL", "") ?: "")
                        break
                    }
                    // If no entry contains examList.html, the loop runs down to index 0 without
                    // navigating or clearing anything.
                    step--
                }
            }
        }
    }

    /**
     * Unregistering matches the register call in onCreate, so the bus stops delivering events to
     * this destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Screenshot detection runs only while the activity is visible, between this call and the
        // stop call in onStop.
        screenshotController.start()
    }

    override fun onStop() {
        super.onStop()

        screenshotController.stop()
    }
    
    override fun onScreenshotCaptured(path: String) {
        // Calls a JavaScript function named sendExamScreenShot that the loaded page must define.
        // The app sends the page no data, not even the screenshot path.
        findViewById<BratarenWebView>(R.id.webview).loadUrl("javascript:sendExamScreenShot()")
    }

    /**
     * Clearing a screenshot needs no action from the page.
     */
    override fun onScreenshotCleared() {
    }


    /**
     * Javascript 인터페이스
     */
    class WebAppInterface internal constructor(private val mContext: Context) {
        private companion object {
            /**
             * Keys that the page may read but may not overwrite through saveInfoToAppStorage.
             * Pages can write any other key into the same preferences.
             */
            val APP_KEYS = setOf("UUID", "START_URL", "LOGIN_URL", "LOGOUT_URL", "WSEXAM_URL", "NSEXAM_URL", "SSEXAM_URL", "GOBACKINIT")
        }

        @JavascriptInterface
        fun gainInfoFromAppStorage(key: String): String {
            // Any key can be read, including the ones in APP_KEYS; a missing key gives the empty
            // default.
            return PrefsHolder.preferences.getString(key, "") ?: "''"
        }

        @JavascriptInterface
        fun saveInfoToAppStorage(key: String, value: String): Int {
            // the app's own keys (device UUID, remote config URLs) are not the page's to overwrite
            if (key in APP_KEYS) return 0
            // edit {} applies the change asynchronously by default. The return value is 1 for a
            // queued write and 0 for a rejected key, so the page can tell the two apart.
            PrefsHolder.preferences.edit { putString(key, value) }
            return 1
        }

        @JavascriptInterface
        fun getNetworkState(): Boolean {
            // On API 23 and later, only Wi-Fi and cellular transports count as online, so an
            // Ethernet-only network, no active network or missing capabilities all give false.
            // Older versions use the deprecated NetworkInfo.isConnected.
            val connectivityManager =
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val nw = connectivityManager.activeNetwork ?: return false
                val actNw = connectivityManager.getNetworkCapabilities(nw) ?: return false
                when {
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    else -> false
                }
            } else { 
                @Suppress("DEPRECATION")
                connectivityManager.activeNetworkInfo?.isConnected ?: false
            }
        }

        @JavascriptInterface
        fun reloadUrl(): String {
            // Returns the stored start URL without loading it; the page decides whether to
            // navigate there.
            return PrefsHolder.preferences.getString("START_URL", "") ?: ""
        }
    }


    /**
     * WebViewClient 커스텀
     */
    inner class EduWebViewClient : WebViewClient() {

        /**
         * Compares the whole URL for equality, so the logout URL with a trailing slash or extra
         * query text does not create a new UUID.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            //logout시 UUID 재생성
            if(url != null && url == (PrefsHolder.preferences.getString("LOGOUT_URL", "") ?: "")){
                val uuid = UUID.randomUUID().toString()
                PrefsHolder.preferences.edit { putString("UUID", uuid) }
            }

            // On any URL containing exam_, a music-stream volume of zero shows a long toast; this
            // check runs only when a page finishes loading.
            if(url?.contains("exam_", true) == true){
                val am: AudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                if(am.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) Toast.makeText(this@MainActivity, resources.getString(R.string.device_volume_zero), Toast.LENGTH_LONG).show()
            }

            super.onPageFinished(view, url)
        }

        /**
         * 웹사이트 로딩 오류 발생시
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // This overload is called for failed subresources as well as pages, so the branches
            // below test the request URL. Recovery happens only while a Wi-Fi or cellular network
            // is up. With no active network or no capabilities the method returns early, and the
            // error is left as it is.
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val connection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val nw = connectivityManager.activeNetwork ?: return
                val actNw = connectivityManager.getNetworkCapabilities(nw) ?: return
                when {
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    else -> false
                }
            } else {
                @Suppress("DEPRECATION")
                connectivityManager.activeNetworkInfo?.isConnected ?: false
            }
            if(connection){
                // A failed login page is replaced by the bundled asset error.html.
                if(request?.url?.toString()?.contains("login.html", true) == true ){
                    // 호출하려는 url이 login.html 일경우
                    findViewById<BratarenWebView>(R.id.webview).loadUrl("file:///android_asset/error.html")
                } else if(request?.url?.toString()?.contains("exam_", true) == true
                    || request?.url?.toString() == PrefsHolder.preferences.getString("WSEXAM_URL", "")
                    || request?.url?.toString() == PrefsHolder.preferences.getString("NSEXAM_URL", "")
                    || request?.url?.toString() == PrefsHolder.preferences.getString("SSEXAM_URL", "")){
                    // 시험중이거나 시험 바로 이전 페이지일 경우
                    if(request?.url?.toString()?.contains("/ws/", true) == true) findViewById<BratarenWebView>(R.id.webview).loadUrl(PrefsHolder.preferences.getString("WSEXAM_URL", "") ?: "")
                    // The three path checks are independent. A failed exam URL that contains none
                    // of /ws/, /ns/ or /ss/ is left failed, and it is not passed to the START_URL
                    // fallback below.
                    if(request?.url?.toString()?.contains("/ns/", true) == true) findViewById<BratarenWebView>(R.id.webview).loadUrl(PrefsHolder.preferences.getString("NSEXAM_URL", "") ?: "")
                    if(request?.url?.toString()?.contains("/ss/", true) == true) findViewById<BratarenWebView>(R.id.webview).loadUrl(PrefsHolder.preferences.getString("SSEXAM_URL", "") ?: "")
                } else{
                    // endsWith("html") is true only for page documents. Images, scripts and URLs
                    // such as page.html?x=1 fail this check, so they do not trigger a reload of
                    // START_URL.
                    if(request?.url?.toString()?.endsWith("html", true) == true ){
                        findViewById<BratarenWebView>(R.id.webview).loadUrl(PrefsHolder.preferences.getString("START_URL", "") ?: "")
                    }
                }
            }

        }






        /**
         * When offline, this shows a toast and still returns false, so the WebView goes on to load
         * the URL itself. Online, only intent: URLs are handled here.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // 네트워크 상태 확인하여 disconnect인 경우 토스트 메시지 처리
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val connection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val nw = connectivityManager.activeNetwork
                val actNw = nw?.let { connectivityManager.getNetworkCapabilities(it) }
                when {
                    // Unlike onReceivedError, a missing network or missing capabilities gives
                    // false here instead of an early return.
                    actNw == null -> false
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    else -> false
                }
            } else {
                @Suppress("DEPRECATION")
                connectivityManager.activeNetworkInfo?.isConnected ?: false
            }
            if (!connection) {
                Toast.makeText(this@MainActivity, resources.getString(R.string.network_not_connect), Toast.LENGTH_LONG).show()
                return false
            }

            // Turns the intent: URL into an Intent. Adding the BROWSABLE category and clearing the
            // component and selector means an app that accepts browsable links resolves it, not an
            // activity named in the URL.
            if (url?.startsWith("intent") == true) {
                var intent: Intent? = null
                return try {
                    intent = Intent.parseUri(url, 0)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    startActivity(intent)
                    true
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    intent?.getPackage()?.let {
                        val newIntent =  Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + it))
                        newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        try { startActivity(newIntent) } catch (e2: ActivityNotFoundException) { e2.printStackTrace() }
                    }
                    true
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                    false
                }
            }
            // Every other URL, http and https included, loads in the same WebView.
            return false
        }

    }

    /**
     * A shared listener for buttons that only need to close the dialog, since AlertDialog closes
     * itself after any button click.
     */
    private object NoOpClickListener: DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
        }
    }


    /**
     * Replaces JavaScript alert, confirm and prompt with native AlertDialogs. It also manages the
     * single popup window through onCreateWindow and onCloseWindow. The dismiss listeners give the
     * waiting script an answer when the dialog closes without a button press, such as on the back
     * key or a touch outside it: alert confirms, while confirm and prompt cancel.
     */
    inner class EduChromeClient : WebChromeClient() {
        /**
         * alert 대체
         */
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            // Returning true tells the WebView that the app shows the dialog and will answer
            // through result.
            AlertDialog.Builder(view.context)
                .setMessage(message)
                .setPositiveButton("확인", JsConfirmClickListener(result))
                .setOnDismissListener(JsConfirmDismissListener(result))
                .create().show()
            return true
        }

        /**
         * confirm 대체
         */
        override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
            // For confirm(), the OK listener reports true and the 취소 listener reports false, so
            // the page's if (confirm(...)) branches follow the user's choice.
            AlertDialog.Builder(view.context)
                .setMessage(message)
                .setPositiveButton("확인", JsButtonListener(0, result))
                .setNegativeButton("취소", JsButtonListener(1, result))
                .setOnDismissListener(JsCancelDismissListener(result))
                .create().show()
            return true
        }

        /**
         * prompt 대체
         */
        override fun onJsPrompt(
            view: WebView,
            url: String,
            message: String,
            defaultValue: String,
            result: JsPromptResult
        ): Boolean {
            // The text box starts with the page's default value. The OK button sends the typed
            // text back through confirm(text), and cancel or dismiss makes prompt() return null in
            // the page.
            val et = EditText(view.context)
            et.inputType = InputType.TYPE_CLASS_TEXT
            et.setText(defaultValue)

            AlertDialog.Builder(view.context)
                .setMessage(message)
                .setView(et)
                .setPositiveButton("확인", JsPromptConfirmListener(result, et))
                .setNegativeButton("취소", JsPromptCancelListener(result))
                .setOnDismissListener(JsPromptDismissListener(result))
                .create().show()
            return true
        }

        // 아래 콜백들은 기본 동작을 그대로 사용
        override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
            super.onConsoleMessage(message, lineNumber, sourceID)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onExceededDatabaseQuota(
            url: String,
            databaseIdentifier: String,
            quota: Long,
            estimatedDatabaseSize: Long,
            totalQuota: Long,
            quotaUpdater: WebStorage.QuotaUpdater
        ) {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater)
        }

        override fun onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt()
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onJsBeforeUnload(view: WebView, url: String, message: String, result: JsResult): Boolean {
            return super.onJsBeforeUnload(view, url, message, result)
        }

        override fun onJsTimeout(): Boolean {
            return super.onJsTimeout()
        }

        /**
         * The default implementation denies the request, so pages asking for camera or microphone
         * access do not receive it.
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            super.onPermissionRequest(request)
        }

        override fun onPermissionRequestCanceled(request: PermissionRequest) {
            super.onPermissionRequestCanceled(request)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: WebStorage.QuotaUpdater) {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
        }

        override fun onReceivedIcon(view: WebView, icon: Bitmap) {
            super.onReceivedIcon(view, icon)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onReceivedTouchIconUrl(view: WebView, url: String, precomposed: Boolean) {
            super.onReceivedTouchIconUrl(view, url, precomposed)
        }

        override fun onRequestFocus(view: WebView) {
            super.onRequestFocus(view)
        }

        override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: CustomViewCallback?) {
            super.onShowCustomView(view, requestedOrientation, callback)
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
        }

        /**
         * alert 확인 클릭 리스너
         */
        private inner class JsConfirmClickListener constructor(private val result: JsResult) :
            DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                result.confirm()
            }
        }

        /**
         * alert 메세지 창 밖 클릭 리스너
         */
        private inner class JsConfirmDismissListener constructor(private val result: JsResult) :
            DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface) {
                result.confirm()
            }
        }

        /**
         * confirm 대체 onclick
         */
        private inner class JsButtonListener(private val which: Int, private val result: JsResult) :
            DialogInterface.OnClickListener {
            /**
             * which is 0 for the OK button and 1 for the cancel button; onJsConfirm sets these
             * values.
             */
            override fun onClick(di: DialogInterface, i: Int) {
                when (which) {
                    0 -> result.confirm()
                    1 -> result.cancel()
                    else -> throw NullPointerException()
                }
            }
        }

        /**
         * confirm메세지 창 밖 클릭 리스너
         */
        private inner class JsCancelDismissListener constructor(private val result: JsResult) :
            DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface) {
                result.cancel()
            }
        }

        /**
         * prompt 확인 클릭 리스너 (확인시 입력값 리턴)
         */
        private inner class JsPromptConfirmListener constructor(
            private val result: JsPromptResult,
            private val et: EditText
        ) : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                // The EditText is read when the button is clicked, so the page receives the text
                // the user last typed.
                result.confirm(et.text.toString())
            }
        }

        /**
         * promt 취소 클릭 리스너
         */
        private inner class JsPromptCancelListener constructor(private val result: JsPromptResult) :
            DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                result.cancel()
            }
        }

        /**
         * prompt 메세지창 밖 클릭 리스너
         */
        private inner class JsPromptDismissListener constructor(private val result: JsPromptResult) :
            DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface) {
                result.cancel()
            }
        }


        /**
         * Called for window.open and target=_blank. It closes any earlier popup and builds a new
         * full-size WebView with its own EduWebViewClient and EduChromeClient. It hands that view
         * to the opener through the WebViewTransport in resultMsg and adds it last to
         * webview_container, so it is drawn above the main view.
         */
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            onCloseWindow(this@MainActivity.popupWebView) // one popup at a time: the earlier one is removed and destroyed
            val popupWebView = WebView(this@MainActivity).apply {
                settings.apply{
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    isVerticalScrollBarEnabled = true // 세로스크롤바
                    cacheMode = WebSettings.LOAD_NO_CACHE // 웹뷰 캐시 사용 안 함
                    setSupportMultipleWindows(true) // 창 띄우기 허용
                }
                this@apply.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // The popup uses the same client classes, so its navigation, error recovery and
                // any nested window.open go through the same handlers, and a nested open replaces
                // this popup.
                this@apply.webViewClient = EduWebViewClient()
                this@apply.webChromeClient = EduChromeClient()
                this@apply.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                this@MainActivity.popupWebView = this@apply
            }


            // transport.webView must be set before sendToTarget, because sending the message is
            // what lets the WebView start loading the new window's URL into that view.
            if (resultMsg != null) {
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = this@MainActivity.popupWebView
                resultMsg.sendToTarget()
            }
            findViewById<FrameLayout>(R.id.webview_container)?.addView(this@MainActivity.popupWebView)
            return true
        }

        /**
         * Whatever view is passed in, this tears down the tracked popup: it hides it, removes it
         * from the container, destroys it and sets the field to null, so later back presses reach
         * the main WebView. If no popup is open, it does nothing beyond calling super.
         */
        override fun onCloseWindow(view: WebView?) {
            super.onCloseWindow(view)

            popupWebView?.let{
                it.visibility = View.GONE
                findViewById<FrameLayout>(R.id.webview_container)?.removeView(it)
                it.destroy()
            }
            popupWebView = null

        }
    }
}
