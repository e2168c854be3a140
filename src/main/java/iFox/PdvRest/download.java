/*
 * Downloads three catalogue CSV files (products, sectors, preparations) from a TCP server one
 * after another, then hands them to the shared routines module to load into the local database.
 * The Android lifecycle methods build a process-wide BA and a per-activity BA and wait for the
 * first layout before raising the script events, starting with activity_create, which loads a
 * layout by orientation. The download button frames a request and opens the socket.
 * _socket1_connected writes that request, and _astreams_newdata passes each reply to
 * _trata_mensagem_recebida. That method uses _pede_arquivo as a step counter and
 * _tam_arquivo/_receivedchars to detect the end of each file before requesting the next. Every
 * static handler reaches the widgets through mostCurrent, so it must point at the live instance.
 */
package iFox.PdvRest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.StringUtils;

import java.lang.ref.WeakReference;

/**
 * Activity that forwards Android callbacks and key, menu and permission events to B4A subs by name
 * through processBA, after first running any registered hook for the same callback.
 */
public class download extends Activity implements B4AActivity{
	/**
	 * Instance currently in front: set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set; the static subs below read every widget through it.
	 */
	public static download mostCurrent;
	/**
	 * False until WaitForLayout sees a non-zero width; it stops the layout polling from running
	 * afterFirstLayout twice for the same create.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; passed to it as the
	 * first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process in onCreate and reused by every later instance, so process globals
	 * and loaded subs survive recreation of the activity.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it instead of leaving two copies alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    public static StringUtils _stringutilsa = null;
public static StringUtils _stringutilsb = null;
/**
 * Step of the download sequence: 0 while products are requested, 1 for sectors, 2 for
 * preparations.
 */
public static int _pede_arquivo = 0;
/**
 * Expected character count of the file being received, read from its first message; 0 means the
 * next message is treated as that size header.
 */
public static int _tam_arquivo = 0;
/**
 * Characters written so far for the current file; once it reaches _tam_arquivo the file is closed
 * and the next step begins.
 */
public static int _receivedchars = 0;
/**
 * Writer for the CSV of the current step, initialised again on each size header.
 */
public static anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _csvwriter = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_download = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_voltar = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprogress = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfile = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblip = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_info = null;
public anywheresoftware.b4a.objects.ButtonWrapper _but_atualizar_db = null;
public iFox.PdvRest.b4xloadingindicator _b4xloadingindicator1 = null;
public b4a.example.dateutils _dateutils = null;
public iFox.PdvRest.main _main = null;
public iFox.PdvRest.consulta_produto _consulta_produto = null;
public iFox.PdvRest.emite_conta _emite_conta = null;
public iFox.PdvRest.mapa_mesas _mapa_mesas = null;
public iFox.PdvRest.menu _menu = null;
public iFox.PdvRest.abre_conta _abre_conta = null;
public iFox.PdvRest.rotinas _rotinas = null;
public iFox.PdvRest.abre_conta_pegaprod _abre_conta_pegaprod = null;
public iFox.PdvRest.abre_conta_pegaprod_teclado _abre_conta_pegaprod_teclado = null;
public iFox.PdvRest.emite_mostra_conta _emite_mostra_conta = null;
public iFox.PdvRest.dbutils _dbutils = null;
public iFox.PdvRest.filetransfer _filetransfer = null;
public iFox.PdvRest.xuiviewsutils _xuiviewsutils = null;
public iFox.PdvRest.b4xcollections _b4xcollections = null;
/**
 * Cached result of looking up activity_keypress; null until the first key press, so the lookup
 * happens only once per instance.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

public static Class<?> getObject() {
		return download.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, registers this class's subs and
		// sets the device scale used for dip sizes.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "iFox.PdvRest", "iFox.PdvRest.download");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A later instance finishes the one remembered by onPause, unless it is this same
			// object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (download).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout clears it, after activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the previous instance's activity BA so nothing reaches it before the new one is
        // built.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Polling for the layout starts 5 ms later only when startFromActivity returns true;
        // otherwise this method does not post it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a non-zero width, then copies the
	 * measured width and height into its layout params and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters: build the activity BA and wrapper, run process globals, then globals (fresh
	 * widget wrappers), then activity_create, and only then the resume event.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "iFox.PdvRest", "iFox.PdvRest.download");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids for this instance are numbered again from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "iFox.PdvRest.download", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();        
        initializeGlobals();
        
        BA.LogInfo("** Activity (download) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, this one skips its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (download) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so that, on API 11 and later, the menu is rebuilt with items
        // added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when the script defines a handler for its
            // click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, requested only for items
				        // flagged addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
                    e.printStackTrace();
				}
			}
			// Each item raises "<eventname>_click" in lower case, with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is routed to activity_actionbarhomeclick and consumed; any other item goes
    // to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the script defines the sub, so screens without it pay no event cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any script sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the back key is consumed at once and its event raised later
            // through the handler; other keys are handled synchronously so their result can decide
            // consumption.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
                    return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. A false result on back finishes the
			// activity, and on any other key returns false so Android's default runs;
			// _activity_keypress here returns true for back.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true result consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause if afterFirstLayout never built the wrapper, or if another instance is
        // current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (download) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (download) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so a later create does not try to finish a destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first create activityBA is still null and afterFirstLayout raises the resume
        // itself, so only later resumes are posted here.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume that is dropped if a different instance became current before it ran; the weak
     * reference avoids holding the activity.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (download) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA; the hook receives only the request and result codes, not the
		// data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" sub, i.e. _globals, which creates new widget wrappers for this
		// instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission, with granted true when its result is
        // 0 (PERMISSION_GRANTED); grantResults is read at the same index.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Delegates through reflection to the package's main class; any failure is rethrown unchecked, so
 * the create stops there.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").
                    getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
// Chooses the layout by current orientation: width greater than height loads the landscape file,
// equal or taller loads the portrait one.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
mostCurrent._activity.LoadLayout("Download_Layout_Deitado",mostCurrent.activityBA);
 }else {
mostCurrent._activity.LoadLayout("Download_Layout_Pe",mostCurrent.activityBA);
 };
// Title shows the version string held by main.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("iFox versão "+mostCurrent._main._appversion));
mostCurrent._b4xloadingindicator1._hide();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Consumes the back key so it does not close this screen; every other key returns false and keeps
// its default behaviour.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _astreams_error() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("52359299","closing - AStreams_Error",0);
// On a stream error the user is told, then both the stream and the socket are closed.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Erro de comunicação"),BA.ObjectToCharSequence("Erro WiFi"),mostCurrent.activityBA);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
return "";
}
public static String  _astreams_newdata(byte[] _buffer) throws Exception{
String _data = "";
// The whole buffer is decoded as UTF-8 and treated as one message.
_data = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
anywheresoftware.b4a.keywords.Common.LogImpl("52293766","AStreams_NewData - chegaram dados",0);
// When main's electronic waiter flag is false the connection is closed right away, before the
// message is handled.
if (mostCurrent._main._usa_garcom_eletronico==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
 };
_trata_mensagem_recebida(_data);
return "";
}
public static String  _btn_download_click() throws Exception{
String _dir1 = "";
int _resposta = 0;
_dir1 = "";
_dir1 = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
// Tells the shared file-transfer code that this run is a download.
mostCurrent._main._comando_file_transfer = "DOWNLOAD";
_resposta = 0;
_resposta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Deseja fazer download dos arquivos necessários ?"),BA.ObjectToCharSequence("Download dos arquivos."),"OK, baixar...","","Não baixar",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
// Only the positive answer starts a download; any other answer takes the branch that may warn and
// then closes the screen.
if (_resposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._b4xloadingindicator1._show();
// Zero makes the first reply be read as the size header of the products file.
_tam_arquivo = (int) (0);
// Old CSVs are deleted because each file is later opened in append mode; deleting them keeps data
// from earlier runs out.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"produtos.csv")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_dir1,"produtos.csv");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"setores.csv")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_dir1,"setores.csv");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"preparos.csv")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_dir1,"preparos.csv");
 };
mostCurrent._lblfile.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblip.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblprogress.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_info.setText(BA.ObjectToCharSequence("Recebe cadastro dos produtos"));
// Restarts the sequence at step 0 (products) whatever step an earlier run stopped at.
_pede_arquivo = (int) (0);
// request: start char + 3-digit command code + ":" + end char
mostCurrent._rotinas._mensagem_tcp = BA.ObjectToString(mostCurrent._rotinas._stxchar)+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._rotinas._mestre_tablet_pede_arq_produtos,(int) (3),(int) (0))+":"+BA.ObjectToString(mostCurrent._rotinas._etxchar);
_conecta_com_servidor();
 }else {
// With the prompt declined, the two checks together warn whenever any of the three CSVs is
// missing; the screen is closed afterwards in every case.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"produtos.csv")==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"setores.csv")==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"preparos.csv")==anywheresoftware.b4a.keywords.Common.True == false) { 
mostCurrent._b4xloadingindicator1._hide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não é possível operar sem os Produtos, Setores e Preparos."),BA.ObjectToCharSequence("Fazer download"),mostCurrent.activityBA);
 }else if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"produtos.csv")==anywheresoftware.b4a.keywords.Common.False || anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"setores.csv")==anywheresoftware.b4a.keywords.Common.False) {
mostCurrent._b4xloadingindicator1._hide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não é possível operar sem os Produtos, Setores e Preparos."),BA.ObjectToCharSequence("Fazer download"),mostCurrent.activityBA);
 };
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _btn_voltar_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Asks before replacing the database; on confirmation the open database is closed first so its
 * file can be deleted.
 */
public static String  _but_atualizar_db_click() throws Exception{
String _dir1 = "";
int _resposta = 0;
_dir1 = "";
_dir1 = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_resposta = 0;
_resposta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Deseja atualizar o Banco de Dados ?"),BA.ObjectToCharSequence("Atualizar Banco de Dados"),"OK, atualizar...","","Não atualizar",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
if (_resposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._rotinas._sqldatabase.Close();
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"bdados.db")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_dir1,"bdados.db");
 };
 };
// Copying from assets and reopening run after the prompt whatever the answer; the true flag in
// Initialize lets the file be created if absent.
mostCurrent._dbutils._copydbfromassets(mostCurrent.activityBA,"bdados.db");
// The new database holds no downloaded items until another download loads them.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Fazer download para recarregar itens."),BA.ObjectToCharSequence("Fazer download"),mostCurrent.activityBA);
mostCurrent._rotinas._sqldatabase.Initialize(_dir1,"bdados.db",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _conecta_com_servidor() throws Exception{
// Starts the file-transfer service before the socket is opened.
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._filetransfer.getObject());
try { 
// Event prefix "Socket1" routes the connect result to _socket1_connected.
mostCurrent._rotinas._tcpclient.Initialize("Socket1");
// The port is stored as text and parsed through a double, so "5000" becomes 5000; the connect
// times out after 3000 ms.
mostCurrent._rotinas._tcpclient.Connect(processBA,mostCurrent._rotinas._tcphost,(int)(Double.parseDouble(mostCurrent._rotinas._tcpport)),(int) (3000));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._b4xloadingindicator1._hide();
anywheresoftware.b4a.keywords.Common.LogImpl("52162699","Download Conecta_Com_Servidor"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
// A failure while starting the connect takes the same path as a failed connection, which warns and
// closes the screen.
_socket1_connected(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _globals() throws Exception{
// New, empty wrappers for every view the layout files fill in; they run before activity_create
// loads a layout.
mostCurrent._btn_download = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_voltar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._lblprogress = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfile = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblip = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_info = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._but_atualizar_db = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._b4xloadingindicator1 = new iFox.PdvRest.b4xloadingindicator();
return "";
}
public static String  _pede_de_novo_arquivo() throws Exception{
// Asks the user to run the download again after a communication error.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Erro de comunicação. Executar novamente Download"),BA.ObjectToCharSequence("Fazer download"),mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process, so the step and size counters start at zero only for the first screen of
// the process.
_stringutilsa = new anywheresoftware.b4a.objects.StringUtils();
_stringutilsb = new anywheresoftware.b4a.objects.StringUtils();
_pede_arquivo = 0;
_pede_arquivo = 0;
_tam_arquivo = 0;
_tam_arquivo = 0;
_receivedchars = 0;
_csvwriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
return "";
}
public static String  _repassa_arquivo_banco_dados() throws Exception{
String _dir1 = "";
String _last_update = "";
// Warns before the database load because the three load calls below run one after another before
// the final message.
mostCurrent._lbl_info.setText(BA.ObjectToCharSequence("Aguardar transferência dos arquivos"));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Espere pela atualização do Banco de Dados. Pode demorar um pouco...Aguarde pela mensagem 'Fim da Transferência'"),BA.ObjectToCharSequence("Aguardar..."),mostCurrent.activityBA);
mostCurrent._b4xloadingindicator1._show();
_dir1 = "";
_dir1 = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
// Files are checked in the order products, sectors, preparations, and the first missing one stops
// the load with its own message.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"produtos.csv")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Arquivo com os produtos não foi recebido. Executar novamente Download"),BA.ObjectToCharSequence("Fazer download"),mostCurrent.activityBA);
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"setores.csv")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Arquivo com os setores não foi recebido. Executar novamente Download"),BA.ObjectToCharSequence("Fazer download"),mostCurrent.activityBA);
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"preparos.csv")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Arquivo com os preparos não foi recebido. Executar novamente Download"),BA.ObjectToCharSequence("Fazer download"),mostCurrent.activityBA);
 }else {
// Loaded in the same order they were downloaded: products, sectors, preparations.
mostCurrent._rotinas._repassa_produtos(mostCurrent.activityBA);
mostCurrent._rotinas._repassa_setores(mostCurrent.activityBA);
mostCurrent._rotinas._repassa_preparos(mostCurrent.activityBA);
mostCurrent._b4xloadingindicator1._hide();
mostCurrent._lbl_info.setText(BA.ObjectToCharSequence("Fim da transferência..."));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("'Fim da Transferência' dos Dados !!"),BA.ObjectToCharSequence("Download"),mostCurrent.activityBA);
// The old timestamp file is deleted before the new one is written.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._datadirectory,"last_update.txt")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._datadirectory,"last_update.txt");
 };
// records the time of the last successful update
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
_last_update = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._main._datadirectory,"last_update.txt",_last_update);
 };
 };
 };
return "";
}
/**
 * Handles the connect result: on failure it warns, closes the socket, hides the indicator and
 * closes the screen; on success it sends the pending request.
 */
public static String  _socket1_connected(boolean _successful) throws Exception{
try { 
if (_successful==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não foi possível se conectar ao Servidor, verificar conexões WiFi e se o programa Servidor iFox - iPDVN está carregado no Servidor"),BA.ObjectToCharSequence("Erro de conexão"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("52228231","closing - Socket1_Connected_Error",0);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
mostCurrent._b4xloadingindicator1._hide();
mostCurrent._activity.Finish();
 }else {
// Event prefix "Astreams" routes incoming data to _astreams_newdata and errors to _astreams_error.
mostCurrent._rotinas._tcpstreams.Initialize(processBA,mostCurrent._rotinas._tcpclient.getInputStream(),mostCurrent._rotinas._tcpclient.getOutputStream(),"Astreams");
// Sends the request built before the connect, such as the products request from
// _btn_download_click.
mostCurrent._rotinas._tcpstreams.Write(mostCurrent._rotinas._mensagem_tcp.getBytes("UTF8"));
 };
 } 
       catch (Exception e) {
			// An exception while setting up the streams or writing warns and closes the socket but
			// leaves the screen open.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não foi possível se conectar ao Servidor, verificar conexões WiFi e se o programa Servidor iFox - iPDVN está carregado no Servidor"),BA.ObjectToCharSequence("Erro de conexão"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("52228247","closing - Socket1_Connected_Error",0);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
mostCurrent._b4xloadingindicator1._hide();
anywheresoftware.b4a.keywords.Common.LogImpl("52228251",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Drives the download: each reply either starts a file (size header), adds data to it, or, without
 * electronic waiter mode, just skips ahead to the next step.
 */
public static String  _trata_mensagem_recebida(String _mensagem) throws Exception{
String _dir1 = "";
String _linha = "";
_dir1 = "";
_dir1 = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
if (mostCurrent._main._usa_garcom_eletronico==anywheresoftware.b4a.keywords.Common.True) { 
// A zero size means this message is the header of a new file; only the number before ':' is used
// and the rest of the message is not written.
if (_tam_arquivo==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("52424852",_mensagem,0);
// first message of a file carries its size before the ':'
_tam_arquivo = (int)(Double.parseDouble(_mensagem.substring((int) (0),_mensagem.indexOf(":"))));
_receivedchars = (int) (0);
if (_pede_arquivo==0) { 
// Opened in append mode; the file was deleted when the download started, so it begins empty.
_csvwriter.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir1,"produtos.csv",anywheresoftware.b4a.keywords.Common.True).getObject());
 }else if(_pede_arquivo==1) { 
_csvwriter.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir1,"setores.csv",anywheresoftware.b4a.keywords.Common.True).getObject());
 }else if(_pede_arquivo==2) { 
_csvwriter.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir1,"preparos.csv",anywheresoftware.b4a.keywords.Common.True).getObject());
 };
anywheresoftware.b4a.keywords.Common.LogImpl("52424866","arquivo inicializado",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("52424868",_mensagem,0);
if (_pede_arquivo==0) { 
_linha = "";
// Each '|' in the data becomes ',' before writing; the converted length is what counts toward the
// size.
_linha = _mensagem.replace("|",",");
_csvwriter.Write(_linha);
_receivedchars = (int) (_receivedchars+_linha.length());
// Progress is a percentage of the expected size: 617 of 1234 characters gives 50.
mostCurrent._progressbar1.setProgress((int) ((_receivedchars/(double)_tam_arquivo)*100));
mostCurrent._lblfile.setText(BA.ObjectToCharSequence("produtos"));
mostCurrent._lbl_info.setText(BA.ObjectToCharSequence("Recebe cadastro dos produtos"));
// Reaching or passing the size ends products: the connection and writer are closed, the counters
// reset and the step moves to sectors.
if (_receivedchars>=_tam_arquivo) { 
anywheresoftware.b4a.keywords.Common.LogImpl("52424881","fim arquivo",0);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
_csvwriter.Close();
_tam_arquivo = (int) (0);
_receivedchars = (int) (0);
_pede_arquivo = (int) (1);
// Calls _delay with 800 ms before building the sectors request and reconnecting.
mostCurrent._rotinas._delay(mostCurrent.activityBA,(long) (800));
mostCurrent._rotinas._mensagem_tcp = BA.ObjectToString(mostCurrent._rotinas._stxchar)+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._rotinas._mestre_tablet_pede_arq_setores,(int) (3),(int) (0))+":"+BA.ObjectToString(mostCurrent._rotinas._etxchar);
anywheresoftware.b4a.keywords.Common.LogImpl("52424892","pedido setores",0);
// The new connection's reply comes back here as the sectors header, because _tam_arquivo is zero
// again.
_conecta_com_servidor();
 };
 }else if(_pede_arquivo==1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("52424897",_mensagem,0);
_linha = "";
_linha = _mensagem.replace("|",",");
_csvwriter.Write(_linha);
_receivedchars = (int) (_receivedchars+_linha.length());
mostCurrent._progressbar1.setProgress((int) ((_receivedchars/(double)_tam_arquivo)*100));
mostCurrent._lblfile.setText(BA.ObjectToCharSequence("setores"));
mostCurrent._lbl_info.setText(BA.ObjectToCharSequence("Recebe cadastro dos setores"));
anywheresoftware.b4a.keywords.Common.LogImpl("52424905","Recebe cadastro dos setores",0);
// Reaching the size ends sectors the same way and moves on to the preparations request.
if (_receivedchars>=_tam_arquivo) { 
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
_csvwriter.Close();
_tam_arquivo = (int) (0);
_receivedchars = (int) (0);
_pede_arquivo = (int) (2);
mostCurrent._rotinas._delay(mostCurrent.activityBA,(long) (800));
mostCurrent._rotinas._mensagem_tcp = BA.ObjectToString(mostCurrent._rotinas._stxchar)+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._rotinas._mestre_tablet_pede_arq_preparos,(int) (3),(int) (0))+":"+BA.ObjectToString(mostCurrent._rotinas._etxchar);
anywheresoftware.b4a.keywords.Common.LogImpl("52424918","pedido preparos",0);
_conecta_com_servidor();
 };
 }else if(_pede_arquivo==2) { 
anywheresoftware.b4a.keywords.Common.LogImpl("52424923",_mensagem,0);
_linha = "";
_linha = _mensagem.replace("|",",");
_csvwriter.Write(_linha);
_receivedchars = (int) (_receivedchars+_linha.length());
mostCurrent._progressbar1.setProgress((int) ((_receivedchars/(double)_tam_arquivo)*100));
mostCurrent._lblfile.setText(BA.ObjectToCharSequence("preparos"));
mostCurrent._lbl_info.setText(BA.ObjectToCharSequence("Recebe cadastro dos preparos"));
anywheresoftware.b4a.keywords.Common.LogImpl("52424931","Recebe cadastro dos preparos",0);
// Reaching the size ends the last file; the database load starts only if all three CSVs exist.
if (_receivedchars>=_tam_arquivo) { 
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
_csvwriter.Close();
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"produtos.csv")==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"setores.csv")==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"preparos.csv")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._b4xloadingindicator1._hide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Arquivos Recebidos !!"),BA.ObjectToCharSequence("Download"),mostCurrent.activityBA);
_repassa_arquivo_banco_dados();
 };
 };
 };
 };
 }else {
// Without electronic waiter mode nothing is written: the next step's CSV is deleted and, after a
// 500 ms _delay, the next file is requested.
if (_pede_arquivo==0) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"setores.csv")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_dir1,"setores.csv");
 };
mostCurrent._rotinas._delay(mostCurrent.activityBA,(long) (500));
_pede_arquivo = (int) (1);
mostCurrent._rotinas._mensagem_tcp = BA.ObjectToString(mostCurrent._rotinas._stxchar)+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._rotinas._mestre_tablet_pede_arq_setores,(int) (3),(int) (0))+":"+BA.ObjectToString(mostCurrent._rotinas._etxchar);
_conecta_com_servidor();
}else if(_pede_arquivo==1) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"preparos.csv")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_dir1,"preparos.csv");
 };
mostCurrent._rotinas._delay(mostCurrent.activityBA,(long) (500));
_pede_arquivo = (int) (2);
mostCurrent._rotinas._mensagem_tcp = BA.ObjectToString(mostCurrent._rotinas._stxchar)+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._rotinas._mestre_tablet_pede_arq_preparos,(int) (3),(int) (0))+":"+BA.ObjectToString(mostCurrent._rotinas._etxchar);
// At step 2 this branch does nothing more, so the sequence stops there.
_conecta_com_servidor();
}else if(_pede_arquivo==2) { 
 };
 };
return "";
}
/**
 * Copies the progress text, percentage and file name published by the file-transfer service into
 * this screen's widgets.
 */
public static String  _updateprogress() throws Exception{
mostCurrent._lblprogress.setText(BA.ObjectToCharSequence(mostCurrent._filetransfer._progresstext));
mostCurrent._progressbar1.setProgress(mostCurrent._filetransfer._progresspercent);
mostCurrent._lblfile.setText(BA.ObjectToCharSequence(mostCurrent._filetransfer._lblfile));
return "";
}
public static String  _updateui() throws Exception{
return "";
}
/**
 * Shows "received" for a 2000 ms _delay, clears every progress widget, then starts the database
 * load if all three CSVs exist.
 */
public static String  _zera_updateprogress() throws Exception{
String _dir1 = "";
_dir1 = "";
_dir1 = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
mostCurrent._lbl_info.setText(BA.ObjectToCharSequence("Arquivo Recebido."));
mostCurrent._rotinas._delay(mostCurrent.activityBA,(long) (2000));
mostCurrent._lblprogress.setText(BA.ObjectToCharSequence(""));
mostCurrent._progressbar1.setProgress((int) (0));
mostCurrent._lblfile.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblprogress.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblfile.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblip.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_info.setText(BA.ObjectToCharSequence(""));
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"produtos.csv")==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"setores.csv")==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.File.Exists(_dir1,"preparos.csv")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Arquivos Recebidos !!"),BA.ObjectToCharSequence("Download"),mostCurrent.activityBA);
_repassa_arquivo_banco_dados();
 };
return "";
}
}
