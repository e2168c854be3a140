/*
 * Shows the main option screen and sends each button to another screen, setting main's account
 * type first where the next step needs it. The lifecycle code follows the same pattern as the
 * other activities: processBA is built once per process, and creation waits until the content view
 * has a width. After that, globals are set up and _activity_create loads a layout by orientation.
 * _pede_conta reads an account number with an optional sub-account after a dot, range-checks it
 * and adds main's offset when the type is not 1. It passes the result to Emite_Mostra_Conta
 * through main's fields, and static state is reached through mostCurrent.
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

import java.lang.ref.WeakReference;

public class menu extends Activity implements B4AActivity{
	/**
	 * Static pointer to the live instance, set in onCreate and onResume and cleared by onPause
	 * when dontPause is false; the _ handlers below dereference it without a null check.
	 */
	public static menu mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Static, so only the first creation in the process passes true to _activity_create; later
	 * instances get false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weakly holds an instance that paused without finishing, so the next onCreate can finish it
     * without keeping it alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_abre_mesa = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_abre_bar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_conta = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_bar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_consulta = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_mapa = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_download = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_voltar = null;
public iFox.PdvRest.main _main = null;
/**
 * Null means not yet checked; after the first key press it caches whether an activity_keypress sub
 * exists, and onKeyUpSubExist does the same for activity_keyup.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

public static Class<?> getObject() {
		return menu.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is created once per process; later creations skip that setup and instead
		// finish an earlier instance that is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "iFox.PdvRest", "iFox.PdvRest.menu");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (menu).");
				p.finish();
			}
		}
        // The activity stays marked paused and the shared activityBA reference stays empty until
        // afterFirstLayout fills it for this instance.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms while the content width is 0, then fixes the layout params to the
	 * measured size and runs afterFirstLayout once per creation.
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
	private void afterFirstLayout() {
        // An instance that is no longer current when the layout finishes is not set up.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "iFox.PdvRest", "iFox.PdvRest.menu");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "iFox.PdvRest.menu", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals are set up before activity_create, which loads the layout into the button
        // wrappers that _globals creates.
        initializeProcessGlobals();        
        initializeGlobals();
        
        BA.LogInfo("** Activity (menu) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Skips the resume steps if this instance stopped being current during activity_create.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (menu) Resume **");
        processBA.raiseEvent(null, "activity_resume");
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
            // Enables the action-bar home button by reflection only when an
            // activity_actionbarhomeclick sub exists; reflection errors are printed and the menu
            // is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        
		// With no queued items the method returns false, so no options menu appears.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
                    e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// Back on API 18 or later is deferred to the handler and reported as handled at once;
		// other keys go straight to runDirectly and fall back to the default handler only when it
		// returns false.
		if (onKeySubExist) {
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Null or true consumes the key, and false on Back finishes; because
			// _activity_keypress returns true for Back, that key never closes the menu.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout, or in an instance that is not current, skips every step
        // below.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (menu) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (menu) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not a finish records this instance so that a later onCreate can close
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted, and ResumeMessage discards it if mostCurrent was cleared
        	// or a different instance has become current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (menu) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The hook gets only the request and result codes; the data intent goes to processBA
		// alone.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // Each permission gets its own activity_permissionresult event with a granted flag
            // that is true when its result is 0, which is PackageManager.PERMISSION_GRANTED.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public static void initializeProcessGlobals() {
             try {
                // Reflective call into main's initializeProcessGlobals; any failure becomes a
                // RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").
                    getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
// Uses the landscape layout when wider than tall and the portrait one otherwise, so equal sides
// get the portrait layout.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
mostCurrent._activity.LoadLayout("Menu_Layout_Deitado",mostCurrent.activityBA);
 }else {
mostCurrent._activity.LoadLayout("Menu_Layout_Pe",mostCurrent.activityBA);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("iFox versão "+mostCurrent._main._appversion));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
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
public static String  _btn_abre_bar_click() throws Exception{
// Sets _tipo_conta to 2 before starting Abre_Conta; _btn_abre_mesa_click does the same with 1.
mostCurrent._main._tipo_conta = (int) (2);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta");
return "";
}
public static String  _btn_abre_mesa_click() throws Exception{
mostCurrent._main._tipo_conta = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta");
return "";
}
public static String  _btn_bar_click() throws Exception{
// Type 2 makes _pede_conta show _mensagem_bar in its prompt and add _offset_conta to the number.
mostCurrent._main._tipo_conta = (int) (2);
_pede_conta();
return "";
}
public static String  _btn_consulta_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Consulta_Produto");
return "";
}
public static String  _btn_conta_click() throws Exception{
// Type 1 makes _pede_conta show _mensagem_conta and store the number without an offset.
mostCurrent._main._tipo_conta = (int) (1);
_pede_conta();
return "";
}
public static String  _btn_download_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Download");
return "";
}
public static String  _btn_mapa_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Mapa_Mesas");
return "";
}
public static String  _btn_voltar_click() throws Exception{
// Finishing here is how the menu closes, since _activity_keypress consumes Back.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._btn_abre_mesa = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_abre_bar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_conta = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_bar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_consulta = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_mapa = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_download = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_voltar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
// Asks the account ("N" or "N.S" with a sub-account) and opens its bill; bar accounts carry the offset.
public static String  _pede_conta() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _dialogo = null;
String _texto = "";
int _conta = 0;
int _sub = 0;
_dialogo = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_dialogo.setHint("");
_dialogo.setInput("");
// Any response other than POSITIVE returns without touching main's fields.
if (_dialogo.Show("Número da Conta","Cód "+(mostCurrent._main._tipo_conta==1 ? mostCurrent._main._mensagem_conta : mostCurrent._main._mensagem_bar),"OK","","Cancelar",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (true) return "";
 };
_texto = _dialogo.getInput().trim();
try { 
// Text before the first dot is the account and the rest is the sub-account, each parsed as a
// double and truncated: "12.3" gives 12 and 3, "12" gives 12 and 0, and "12.5.1" gives 12 and 5.
if (_texto.indexOf(".")>=0) { 
_conta = (int)(Double.parseDouble(_texto.substring((int) (0),_texto.indexOf("."))));
_sub = (int)(Double.parseDouble(_texto.substring((int) (_texto.indexOf(".")+1))));
 }else {
_conta = (int)(Double.parseDouble(_texto));
_sub = (int) (0);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// Any parse failure, such as letters or "12." with an empty sub-account, sets the account to 0 so
// the range check below rejects it.
_conta = (int) (0);
 };
// The range 1 to 9999 is checked on the typed number before any offset, so an offset account can
// be stored above 9999; negative input such as "-3" fails here.
if (_conta<1 || _conta>9999) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("VALOR INVÁLIDO"),BA.ObjectToCharSequence("Conta"),mostCurrent.activityBA);
if (true) return "";
 };
if (mostCurrent._main._tipo_conta!=1) { 
_conta = (int) (_conta+mostCurrent._main._offset_conta);
 };
// Emite_Mostra_Conta receives the account and sub-account only through these main fields, so they
// are set before it is started.
mostCurrent._main._codigo_conta = _conta;
mostCurrent._main._subdivisao_conta = _sub;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Emite_Mostra_Conta");
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
