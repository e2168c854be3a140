/*
 * Captures products into an open table or bar account, keeps them in the local tab_contas table
 * and sends the whole account to a server over TCP. The Activity callbacks at the top pass Android
 * lifecycle, menu and key events to the event runtime in processBA, which dispatches them by event
 * name to the static handlers below. Those handlers share per-item state in static fields. A tap
 * in _listview_produtos_itemclick reads the product's flags, then panels and dialogs gather pizza
 * parts, preparation, note, weight or price, each calling back into _completa_captura_item until
 * the row can be inserted or merged. _btn_confirma_click frames every row as one message,
 * _conecta_com_servidor opens the socket, _socket1_connected writes it, and
 * _trata_mensagem_recebida deletes the rows and closes the screen once the server answers OK.
 */
package iFox.PdvRest;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every static handler below reaches the views and this screen's BA through mostCurrent, so
 * handlers only work while an instance is current; the instance fields hold the wrappers that
 * _globals creates.
 */
public class abre_conta_pegaprod extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared by onPause unless dontPause is set; WaitForLayout,
	 * afterFirstLayout and ResumeMessage compare against it to ignore an instance that has been
	 * replaced.
	 */
	public static abre_conta_pegaprod mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a real width,
	 * which stops the 5 ms polling and lets afterFirstLayout run once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, and passed to it as
	 * the firstTime argument; shell mode also raises SHELL only while it is true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance, so it and
	 * the static fields keep their state when the activity is recreated.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Held weakly and set by onPause when the instance is not finishing; the next onCreate
     * finishes that older instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Looked up on the first key down and then cached, so the handler check costs one subExists
     * call per instance; onKeyUpSubExist works the same way for key up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
    public abre_conta_pegaprod() {
    }
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in the process builds processBA, loads the handler table for
        // this class and records the screen density; a later instance instead finishes the
        // previous one if it still exists.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "iFox.PdvRest", "iFox.PdvRest.abre_conta_pegaprod");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps an instance from finishing itself when it is still the one
			// referenced.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (abre_conta_pegaprod).");
				p.finish();
			}
		}
        // The screen stays paused, and the shared activityBA reference stays cleared, until
        // afterFirstLayout has run activity_create and sets the new one.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // afterFirstLayout waits for a measured layout; when startFromActivity returns true the
        // first poll is posted here after 5 ms, and when it returns false this method posts none.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then fixes its layout params to
	 * the measured size and runs afterFirstLayout; it stops quietly if layout already happened or
	 * no instance is current.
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
	 * Runs creation in a fixed order: new activityBA, activity wrapper, optional shell events,
	 * process globals, _globals, activity_create, then unpause and activity_resume. _globals must
	 * come before activity_create because _activity_create uses the view wrapper fields that
	 * _globals assigns.
	 */
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "iFox.PdvRest", "iFox.PdvRest.abre_conta_pegaprod");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids for this screen's wrappers are numbered from 0 again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "iFox.PdvRest.abre_conta_pegaprod", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (abre_conta_pegaprod) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Another instance may have become current while activity_create ran; in that case this
		// one neither unpauses nor raises activity_resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (abre_conta_pegaprod) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called reflectively and any
        // failure is only printed; Android then calls onCreateOptionsMenu again with the items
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
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bi : menuItems) {
			android.view.MenuItem mi = menu.add(bi.title);
			if (bi.drawable != null)
				mi.setIcon(bi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bi.addToBar) {
					// The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
					// flagged addToBar on API 11 and later.
					MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with BA.cul, so the click raises a lowercase name_click
            // event.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action bar home button is reported as activity_actionbarhomeclick and consumed;
        // other items get the default handling.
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
    @Override
     protected void onStart() {
         super.onStart();
         processBA.runHook("onstart", this, null);
     }
    @Override
     protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
     }
     @Override
     public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, with the new focus state as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
     }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The clicked item's title is passed as the sender of the click event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return abre_conta_pegaprod.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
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
		/**
		 * A null or true result consumes the key, and a false result for Back finishes the
		 * activity. With _activity_keypress below, Back returns true, so Back does not close this
		 * screen, while every other key returns false and goes to super.
		 */
		public boolean runDirectly(int keyCode) {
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
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (abre_conta_pegaprod) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (abre_conta_pegaprod) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing previousOne stops a later onCreate from calling finish on this destroyed
		// instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its instance weakly and does nothing if, by the time it runs, another instance is
     * current or none is; otherwise it unpauses processBA and raises activity_resume.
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
            BA.LogInfo("** Activity (abre_conta_pegaprod) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to assign fresh view wrappers for this
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per requested permission, with true where the grant
     * result is 0 (PackageManager.PERMISSION_GRANTED); for example, permissions {A, B} with
     * results {0, -1} give (A, true) and then (B, false).
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Calls initializeProcessGlobals on the application's main class by reflection. Any failure,
     * including that class or method being absent, is rethrown as a RuntimeException and stops
     * afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public stringfunctions _string_function = null;
/**
 * Row of the last tapped product. The code reads index 0 as product code, 1 as description, 2 as
 * unit price, 3 to 5 as the 2-, 3- and 4-part pizza flags, and 6 to 9 as the weight, preparation,
 * note and price flags.
 */
public static String[] _item_selecionado = null;
/**
 * Sector last tapped in either sector list, or the one shown first; the product tap and
 * _completa_captura_item load the preparation list for this sector.
 */
public static int _codigo_setor = 0;
/**
 * 0 for a normal product, or 2, 3 or 4 when the tapped product is a pizza of that many parts; it
 * selects how many part strings _completa_captura_item parses.
 */
public static int _partes_pizza = 0;
/**
 * Chosen pizza parts as "code;name". They are copied from the part labels only when all needed
 * slots are filled, and stay empty otherwise.
 */
public static String _parte_pizza_1 = "";
public static String _parte_pizza_2 = "";
public static String _parte_pizza_3 = "";
public static String _parte_pizza_4 = "";
/**
 * Each reg_pega flag comes from the product row, where 1 means the input is required. The matching
 * reg_peguei flag is 0 while pending, 1 once captured and 99 when the user cancelled, which makes
 * _completa_captura_item abandon the item.
 */
public static int _reg_pega_preco = 0;
public static int _reg_peguei_preco = 0;
/**
 * Price typed on the keypad; when _reg_pega_preco is 1 it replaces the list unit price before the
 * merge check and insert.
 */
public static double _preco_variavel = 0;
public static int _reg_pega_peso = 0;
public static double _peso_item = 0;
/**
 * Quantity stored for the item: set to 1 on each product tap and replaced by the typed weight for
 * weighed products.
 */
public static double _item_qte = 0;
public static int _reg_peguei_peso = 0;
public static int _reg_pega_preparo = 0;
/**
 * Preparation text kept in PREPARO, built as "|name" per tapped preparation plus the note after a
 * space; _preparo_cod keeps the matching "|code" list for PREPARO_COD.
 */
public static String _preparo_item = "";
public static String _preparo_cod = "";
public static int _reg_peguei_preparo = 0;
public static int _reg_pega_obs = 0;
public static String _obs_item = "";
public static int _reg_peguei_obs = 0;
/**
 * Current capture step, set to one of the six _maquina_estado_* values that _process_globals
 * assigns: 0 normal, 1 pizza, 2 weight, 3 preparation, 4 note, 5 price.
 */
public static int _maquina_estado = 0;
public static int _maquina_estado_normal = 0;
public static int _maquina_estado_pegando_pizza = 0;
public static int _maquina_estado_pegando_peso = 0;
public static int _maquina_estado_pegando_preparo = 0;
public static int _maquina_estado_pegando_obs = 0;
public static int _maquina_estado_pegando_preco = 0;
/**
 * False means the next keypad press replaces the shown text instead of appending to it; reset
 * whenever the keypad panel is shown or cleared.
 */
public static boolean _primeira_tecla = false;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_codigo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_confirma = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_voltar = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview_setores = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview_produtos = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview_lancados = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_pega_prod = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_pega_pizzas = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_parte_pizza_1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_parte_pizza_2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_parte_pizza_3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_parte_pizza_4 = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_pega_preparo = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview_preparos = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_confirma_preparo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_limpa_preparo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tx_preparo = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_pega_peso = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_0 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_8 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_9 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_can = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_entra = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_virgula = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tx_peso = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_nome_conta = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
/**
 * Shown when an order is confirmed, and hidden when a server reply is parsed and when the screen
 * is created.
 */
public b4xloadingindicator _b4xloadingindicator1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_pega_pizzas_codigo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_parte_pizza_1cod = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_parte_pizza_2cod = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_parte_pizza_3cod = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_parte_pizza_4cod = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview_produtos_pega_pizza = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview_setores_pega_pizza = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_confirma_pizza = null;
public main _main = null;
public consulta_produto _consulta_produto = null;
public download _download = null;
public emite_conta _emite_conta = null;
public mapa_mesas _mapa_mesas = null;
public menu _menu = null;
public abre_conta _abre_conta = null;
public rotinas _rotinas = null;
public abre_conta_pegaprod_teclado _abre_conta_pegaprod_teclado = null;
public emite_mostra_conta _emite_mostra_conta = null;
public dbutils _dbutils = null;
public filetransfer _filetransfer = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;
/**
 * Picks the landscape or portrait layout by comparing the activity's width and height and fills
 * the account labels. It shows only the product panel, styles the list rows, loads the sectors and
 * the first sector's products, and lists the items already stored for this account.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
mostCurrent._activity.LoadLayout("PegaProd_Layout_Deitado",mostCurrent.activityBA);
 }else {
mostCurrent._activity.LoadLayout("PegaProd_Layout_Pe",mostCurrent.activityBA);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(("iFox versão "+mostCurrent._main._appversion)));
// tipo_conta 1 = conta de mesa, otherwise a bar account (codigo_conta offset by offset_conta)
if (mostCurrent._main._tipo_conta==1) { 
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence(("Cód "+mostCurrent._main._mensagem_conta)));
// A table with a subdivision shows "code.subdivision", so 12 and 2 give "12.2"; with subdivision 0
// it shows just "12".
if (mostCurrent._main._subdivisao_conta>0) { 
mostCurrent._lbl_codigo.setText(BA.ObjectToCharSequence((BA.NumberToString(mostCurrent._main._codigo_conta)+"."+BA.NumberToString(mostCurrent._main._subdivisao_conta))));
 }else {
mostCurrent._lbl_codigo.setText(BA.ObjectToCharSequence(mostCurrent._main._codigo_conta));
 };
 }else {
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence(("Cód "+mostCurrent._main._mensagem_bar)));
// For a bar account the label shows codigo_conta minus offset_conta, so 1015 with an offset of
// 1000 shows 15.
mostCurrent._lbl_codigo.setText(BA.ObjectToCharSequence((mostCurrent._main._codigo_conta-mostCurrent._main._offset_conta)));
 };
mostCurrent._btn_confirma.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
LabelWrapper _label1 = new LabelWrapper();
_label1 = mostCurrent._listview_setores.getSingleLineLayout().Label;
_label1.setTextSize((float) (14));
_label1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Both sector lists get the same sectors; the second one feeds the pizza part picker.
mostCurrent._rotinas._carrega_setores_no_listview(mostCurrent.activityBA,mostCurrent._listview_setores);
mostCurrent._rotinas._carrega_setores_no_listview(mostCurrent.activityBA,mostCurrent._listview_setores_pega_pizza);
LabelWrapper _label2 = mostCurrent._listview_produtos.getTwoLinesLayout().Label;
_label2.setTextSize((float) (14));
_label2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_label2 = mostCurrent._listview_produtos.getTwoLinesLayout().SecondLabel;
_label2.setTextSize((float) (14));
_label2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Reads item 0 of _listview_setores, so it has to run after the sectors are loaded above.
_pega_primeiro_setor_mostrado();
LabelWrapper _label3 = mostCurrent._listview_lancados.getSingleLineLayout().Label;
_label3.setTextSize((float) (14));
_label3.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_label3 = mostCurrent._listview_lancados.getTwoLinesLayout().Label;
_label3.setTextSize((float) (14));
_label3.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_label3 = mostCurrent._listview_lancados.getTwoLinesLayout().SecondLabel;
_label3.setTextSize((float) (12));
_label3.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
LabelWrapper _label4 = mostCurrent._listview_setores_pega_pizza.getSingleLineLayout().Label;
_label4.setTextSize((float) (12));
_label4.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_label4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
LabelWrapper _label5 = mostCurrent._listview_produtos_pega_pizza.getTwoLinesLayout().Label;
_label5.setTextSize((float) (14));
_label5.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_label5.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_label5 = mostCurrent._listview_produtos_pega_pizza.getTwoLinesLayout().SecondLabel;
_label5.setTextSize((float) (14));
_label5.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_label5.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
LabelWrapper _label6 = mostCurrent._listview_preparos.getSingleLineLayout().Label;
_label6.setTextSize((float) (14));
_label6.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_label6.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._b4xloadingindicator1._hide();
// Lists the rows of this account and subdivision that are still in tab_contas, including any the
// server has not yet acknowledged.
mostCurrent._rotinas._carrega_produtos_lancados_listview(mostCurrent.activityBA,mostCurrent._listview_lancados,mostCurrent._main._codigo_conta,mostCurrent._main._subdivisao_conta);
return "";
}
/**
 * Returns true only for Back, which runDirectly treats as consumed, so the hardware Back key does
 * not close this screen and _btn_voltar_click is the way out. Every other key returns false and
 * gets the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (true) return _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK;
return false;
}
/**
 * Pause and resume need no work here, since the capture state lives in static fields.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Raised through the "Astreams" prefix set in _socket1_connected when the connection fails during
 * the exchange. It shows an error and closes both the stream and the socket, leaving the account
 * rows in tab_contas.
 */
public static String  _astreams_error() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("511862019","closing - AStreams_Error",0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Erro de comunicação"),BA.ObjectToCharSequence("Erro WiFi"),mostCurrent.activityBA);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
return "";
}
/**
 * Decodes the whole received buffer as UTF-8 and closes the connection before parsing, so the
 * server's reply has to arrive in one chunk for _trata_mensagem_recebida to see both frame
 * markers.
 */
public static String  _astreams_newdata(byte[] _buffer) throws Exception{
String _strread = "";
_strread = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
anywheresoftware.b4a.keywords.Common.LogImpl("511796486","closing - chegaram dados",0);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
_trata_mensagem_recebida(_strread);
return "";
}
/**
 * Keypad digit. The first press after the panel opens or is cleared replaces the shown "0"; later
 * presses append, and the cursor moves to the end. For example, "0", then 1, then 5 gives "15";
 * _btn_1_click to _btn_9_click do the same with their own digit.
 */
public static String  _btn_0_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"0"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_1_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"1"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_2_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"2"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_3_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"3"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_4_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"4"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_5_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"5"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_6_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"6"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_7_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"7"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_8_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"8"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_9_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"9"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
/**
 * Clears the entry and resets _primeira_tecla while the keypad stays open. Pressing enter on the
 * empty text fails to parse and shows the invalid-weight dialog.
 */
public static String  _btn_can_click() throws Exception{
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Builds one message holding every stored row of this account and subdivision and disables the
 * button until a reply. It keeps the framed message in rotinas._mensagem_tcp and starts the
 * connection; the write happens later, in _socket1_connected.
 */
public static String  _btn_confirma_click() throws Exception{
String _textofinal = "";
int _cod_conta = mostCurrent._main._codigo_conta;
// The subdivision is converted to text and parsed back, so it ends up equal to _subdivisao_conta.
int _subdivisao = (int)(Double.parseDouble(""+BA.NumberToString(mostCurrent._main._subdivisao_conta)));
mostCurrent._b4xloadingindicator1._show();
// Account codes above 80000 are asked for the customer's location when
// main._pede_bar_local_cliente is "S"; cancelling leaves it empty, and the text goes after "|" in
// the header.
if (_cod_conta>80000 && mostCurrent._main._pede_bar_local_cliente.equals("S")) { 
InputDialog _inputdialog1 = new InputDialog();
_inputdialog1.setHint("");
_inputdialog1.setInput("");
int _resultinputdialog = _inputdialog1.Show("","Local do Cliente ","Ok","","Cancel",mostCurrent.activityBA,(Bitmap) anywheresoftware.b4a.keywords.Common.Null);
if (_resultinputdialog==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_textofinal = _inputdialog1.getInput();
 }else {
_textofinal = "";
 };
 };
// The header is ":account.subdivision:attendant:people:name|location"; for example, account 12,
// subdivision 0, attendant 3, 4 people, name ANA and no location give ":12.0:3:4:ANA|".
String _pedido = ":"+BA.NumberToString(_cod_conta)+"."+BA.NumberToString(_subdivisao)+":"+BA.NumberToString(mostCurrent._main._cod_atendente)+":"+BA.NumberToString(mostCurrent._main._qte_pessoas)+":"+mostCurrent._main._nome_cliente+"|"+_textofinal;
List _lista = mostCurrent._dbutils._executememorytable(mostCurrent.activityBA,mostCurrent._rotinas._sqldatabase,"SELECT * from tab_contas WHERE CODIGO_CONTA="+BA.NumberToString(_cod_conta)+" AND SUBDIVISAO="+BA.NumberToString(_subdivisao),(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
String[] _linha_bd = new String[0];
Arrays.fill(_linha_bd,"");
// each row of the table is appended to the order message
for (int _i = 0; _i <= _lista.getSize()-1; _i++) {
_linha_bd = (String[])(_lista.Get(_i));
// Columns read: 1 account, 2 product, 3 quantity, 5 unit price, 7 to 10 pizza part codes, 15
// preparation codes and 16 note; each row appends ":product:qty:unit:prepcodes:p1:p2:p3:p4:note".
int _cod_conta_bd = (int)(Double.parseDouble(_linha_bd[1]));
int _cod_produto = (int)(Double.parseDouble(_linha_bd[2]));
double _qte = Double.parseDouble(_linha_bd[3]);
double _unitario = Double.parseDouble(_linha_bd[5]);
int _pizza_1 = (int)(Double.parseDouble(_linha_bd[7]));
int _pizza_2 = (int)(Double.parseDouble(_linha_bd[8]));
int _pizza_3 = (int)(Double.parseDouble(_linha_bd[9]));
int _pizza_4 = (int)(Double.parseDouble(_linha_bd[10]));
String _preparo_cod_item = _linha_bd[15];
String _obs = _linha_bd[16];
_pedido = _pedido+":"+BA.NumberToString(_cod_produto)+":"+BA.NumberToString(_qte)+":"+BA.NumberToString(_unitario)+":"+_preparo_cod_item+":"+BA.NumberToString(_pizza_1)+":"+BA.NumberToString(_pizza_2)+":"+BA.NumberToString(_pizza_3)+":"+BA.NumberToString(_pizza_4)+":"+_obs;
 }
// The button stays disabled and grey until _trata_mensagem_recebida reads a reply other than OK,
// which re-enables it in blue; an OK reply closes the screen instead.
mostCurrent._btn_confirma.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_confirma.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// The frame is STX, then rotinas._mestre_celular_envia_pedido formatted to at least three digits
// (7 would become "007"), then the message, a final ":" and ETX; _socket1_connected sends it as
// UTF-8 bytes.
mostCurrent._rotinas._mensagem_tcp = BA.ObjectToString(mostCurrent._rotinas._stxchar)+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._rotinas._mestre_celular_envia_pedido,(int) (3),(int) (0))+_pedido+":"+BA.ObjectToString(mostCurrent._rotinas._etxchar);
_conecta_com_servidor();
return "";
}
/**
 * Confirming the pizza runs the same check as _btn_voltar_pizza_click, so it leaves the pizza
 * panel only when every needed slot is filled.
 */
public static String  _btn_confirma_pizza_click() throws Exception{
_btn_voltar_pizza_click();
return "";
}
/**
 * Takes the preparation text as shown, returns to the product panel and resumes the capture chain.
 * _reg_peguei_preparo is already 1, so _completa_captura_item moves on to the note, weight or
 * price step, or stores the item.
 */
public static String  _btn_confirma_preparo_click() throws Exception{
_preparo_item = mostCurrent._tx_preparo.getText();
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
_completa_captura_item();
return "";
}
/**
 * Enter on the on-screen keypad does exactly what the field's own enter key does.
 */
public static String  _btn_entra_click() throws Exception{
_tx_peso_enterpressed();
return "";
}
/**
 * Text and codes are cleared together so that _preparo_cod keeps matching the preparations shown.
 */
public static String  _btn_limpa_preparo_click() throws Exception{
mostCurrent._tx_preparo.setText(BA.ObjectToCharSequence(""));
_preparo_cod = "";
return "";
}
/**
 * Appends "." as the decimal mark, since Double.parseDouble in _tx_peso_enterpressed reads it. A
 * first press shows "0.", so comma then 5 gives "0.5".
 */
public static String  _btn_virgula_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence("0"));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"."));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
/**
 * Leaves at once when the account has no stored rows; otherwise it asks whether to drop them. On
 * yes it deletes every tab_contas row with this account code, whatever its subdivision, reports
 * this and closes; on no the screen stays open.
 */
public static String  _btn_voltar_click() throws Exception{
int _cod_conta = mostCurrent._main._codigo_conta;
int _subdivisao = mostCurrent._main._subdivisao_conta;
int _qte_itens = (int)(Double.parseDouble(mostCurrent._rotinas._sqldatabase.ExecQuerySingleResult("SELECT count(*) FROM tab_contas where CODIGO_CONTA="+BA.NumberToString(_cod_conta)+" AND SUBDIVISAO="+BA.NumberToString(_subdivisao))));
if (_qte_itens>0) { 
int _response = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Esta Conta possui "+BA.NumberToString(_qte_itens)+" itens. DESEJA CANCELAR OS LANÇAMENTOS ?"),BA.ObjectToCharSequence("Não lançar Item(s)"),"Sim","","Não",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"question3_mini.png").getObject(),mostCurrent.activityBA);
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
try {
mostCurrent._rotinas._sqldatabase.ExecQuerySingleResult("DELETE FROM tab_contas where CODIGO_CONTA="+BA.NumberToString(_cod_conta));
if (mostCurrent._main._tipo_conta==1) { 
if (mostCurrent._main._subdivisao_conta>0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Produtos da Conta Mesa "+BA.NumberToString(_cod_conta)+"."+BA.NumberToString(mostCurrent._main._subdivisao_conta)+" foram apagados"),BA.ObjectToCharSequence("Lançamentos excluidos"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Produtos da Conta Mesa "+BA.NumberToString(_cod_conta)+" foram apagados"),BA.ObjectToCharSequence("Lançamentos excluidos"),mostCurrent.activityBA);
 };
 }else {
// Bar accounts are reported as their code minus 80000.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Produtos da Conta BAR "+BA.NumberToString((_cod_conta-80000))+" foram apagados"),BA.ObjectToCharSequence("Lançamentos excluidos"),mostCurrent.activityBA);
 };
mostCurrent._listview_lancados.Clear();
mostCurrent._activity.Finish();
 } 
       catch (Exception e) {
			// If the delete fails, the user is told, the list is reloaded and the screen stays
			// open.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Erro ao apagar Conta "+BA.NumberToString(_cod_conta)),BA.ObjectToCharSequence("Lançamentos"),mostCurrent.activityBA);
mostCurrent._rotinas._carrega_produtos_lancados_listview(mostCurrent.activityBA,mostCurrent._listview_lancados,_cod_conta,_subdivisao);
 };
 };
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Copies the part labels into _parte_pizza_1 to 4 and returns to the product panel only when every
 * slot needed for _partes_pizza is filled; either way it then calls _completa_captura_item. For
 * example, 2 parts with only slot 1 filled leave both strings empty, so the pizza parse finds no
 * ";", substring throws, and the item is refused with the "Informar todas as partes" message.
 */
public static String  _btn_voltar_pizza_click() throws Exception{
if (_partes_pizza==4 && mostCurrent._lbl_parte_pizza_1.getText().length()>0 && mostCurrent._lbl_parte_pizza_2.getText().length()>0 && mostCurrent._lbl_parte_pizza_3.getText().length()>0 && mostCurrent._lbl_parte_pizza_4.getText().length()>0) { 
_parte_pizza_1 = mostCurrent._lbl_parte_pizza_1.getText();
_parte_pizza_2 = mostCurrent._lbl_parte_pizza_2.getText();
_parte_pizza_3 = mostCurrent._lbl_parte_pizza_3.getText();
_parte_pizza_4 = mostCurrent._lbl_parte_pizza_4.getText();
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_partes_pizza==3 && mostCurrent._lbl_parte_pizza_1.getText().length()>0 && mostCurrent._lbl_parte_pizza_2.getText().length()>0 && mostCurrent._lbl_parte_pizza_3.getText().length()>0) { 
_parte_pizza_1 = mostCurrent._lbl_parte_pizza_1.getText();
_parte_pizza_2 = mostCurrent._lbl_parte_pizza_2.getText();
_parte_pizza_3 = mostCurrent._lbl_parte_pizza_3.getText();
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_partes_pizza==2 && mostCurrent._lbl_parte_pizza_1.getText().length()>0 && mostCurrent._lbl_parte_pizza_2.getText().length()>0) { 
_parte_pizza_1 = mostCurrent._lbl_parte_pizza_1.getText();
_parte_pizza_2 = mostCurrent._lbl_parte_pizza_2.getText();
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_completa_captura_item();
return "";
}
/**
 * Reads the same four part labels as _btn_voltar_pizza_click and runs the same check and hand-off.
 */
public static String  _btn_voltar_pizzacod_click() throws Exception{
if (_partes_pizza==4 && mostCurrent._lbl_parte_pizza_1.getText().length()>0 && mostCurrent._lbl_parte_pizza_2.getText().length()>0 && mostCurrent._lbl_parte_pizza_3.getText().length()>0 && mostCurrent._lbl_parte_pizza_4.getText().length()>0) { 
_parte_pizza_1 = mostCurrent._lbl_parte_pizza_1.getText();
_parte_pizza_2 = mostCurrent._lbl_parte_pizza_2.getText();
_parte_pizza_3 = mostCurrent._lbl_parte_pizza_3.getText();
_parte_pizza_4 = mostCurrent._lbl_parte_pizza_4.getText();
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_partes_pizza==3 && mostCurrent._lbl_parte_pizza_1.getText().length()>0 && mostCurrent._lbl_parte_pizza_2.getText().length()>0 && mostCurrent._lbl_parte_pizza_3.getText().length()>0) { 
_parte_pizza_1 = mostCurrent._lbl_parte_pizza_1.getText();
_parte_pizza_2 = mostCurrent._lbl_parte_pizza_2.getText();
_parte_pizza_3 = mostCurrent._lbl_parte_pizza_3.getText();
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_partes_pizza==2 && mostCurrent._lbl_parte_pizza_1.getText().length()>0 && mostCurrent._lbl_parte_pizza_2.getText().length()>0) { 
_parte_pizza_1 = mostCurrent._lbl_parte_pizza_1.getText();
_parte_pizza_2 = mostCurrent._lbl_parte_pizza_2.getText();
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_completa_captura_item();
return "";
}
/**
 * Gathers the remaining inputs for the current product one at a time and stores the item when none
 * is pending. A step that needs the user shows its panel or dialog and returns; that panel's
 * handler sets the step's reg_peguei flag and calls back here. Each call thus moves one step
 * further: preparation, note, weight or price, then the insert or merge in tab_contas and the size
 * check of the whole account.
 */
public static String  _completa_captura_item() throws Exception{
// _reg_peguei_preparo is set to 1 when the panel opens rather than on confirm, so the re-entry
// from _btn_confirma_preparo_click skips this step.
if (_reg_pega_preparo==1 && _reg_peguei_preparo==0) { 
_maquina_estado = _maquina_estado_pegando_preparo;
_preparo_item = "";
_preparo_cod = "";
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tx_preparo.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setLeft((int) (0));
mostCurrent._panel_pega_preparo.setTop((int) (0));
mostCurrent._tx_preparo.setText(BA.ObjectToCharSequence(""));
mostCurrent._rotinas._carrega_preparos_no_listview(mostCurrent.activityBA,mostCurrent._listview_preparos,_codigo_setor);
_reg_peguei_preparo = (int) (1);
return "";
 };
// Cancelling the note dialog returns with nothing stored and _reg_peguei_obs still 0.
if (_reg_pega_obs==1 && _reg_peguei_obs==0) { 
_maquina_estado = _maquina_estado_pegando_obs;
_obs_item = "";
InputDialog _inputdialog1 = new InputDialog();
_inputdialog1.setHint("");
_inputdialog1.setInput("");
int _resultinputdialog = _inputdialog1.Show("","Alguma observação no Preparo ?","OK","Cancelar","",mostCurrent.activityBA,(Bitmap) anywheresoftware.b4a.keywords.Common.Null);
String _textofinal = "";
if (_resultinputdialog==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_textofinal = _inputdialog1.getInput();
 }else {
if (true) return "";
 };
// The note is uppercased before accents are replaced, so only uppercase accented letters need
// mapping; "pão" becomes "PÃO" and then "PAO", and is appended to _preparo_item after a space.
_textofinal = _textofinal.toUpperCase();
// strip accents from the note
_textofinal = _textofinal.replace("Â","A");
_textofinal = _textofinal.replace("À","A");
_textofinal = _textofinal.replace("Ã","A");
_textofinal = _textofinal.replace("Á","A");
_textofinal = _textofinal.replace("Ç","C");
_textofinal = _textofinal.replace("Ê","E");
_textofinal = _textofinal.replace("È","E");
_textofinal = _textofinal.replace("É","E");
_textofinal = _textofinal.replace("Í","I");
_textofinal = _textofinal.replace("Ì","I");
_textofinal = _textofinal.replace("Ò","O");
_textofinal = _textofinal.replace("Ó","O");
_textofinal = _textofinal.replace("Ô","O");
_textofinal = _textofinal.replace("Ô","O");
_textofinal = _textofinal.replace("Ù","U");
_textofinal = _textofinal.replace("Ú","U");
_obs_item = _textofinal;
_preparo_item = _preparo_item+" "+_obs_item;
_reg_peguei_obs = (int) (1);
 };
// Weight is asked for when still pending (0) or just cancelled (99). When pending, this shows the
// keypad with "0" and returns, and _tx_peso_enterpressed later sets 1 or 99 and calls back.
if (_reg_pega_peso==1 && (_reg_peguei_peso==0 || _reg_peguei_peso==99)) { 
_maquina_estado = _maquina_estado_pegando_peso;
_peso_item = 0;
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(0));
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_peso.setLeft((int) (0));
mostCurrent._panel_pega_peso.setTop((int) (0));
// 99 = weight entry was cancelled
if (_reg_peguei_peso==99) { 
_reg_pega_peso = (int) (0);
_reg_peguei_peso = (int) (0);
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (true) return "";
 }else if(_reg_pega_preco==1 && (_reg_peguei_preco==0 || _reg_peguei_preco==99)) { 
mostCurrent._label7.setText(BA.ObjectToCharSequence("Informar Preço"));
_maquina_estado = _maquina_estado_pegando_preco;
_preco_variavel = 0;
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(0));
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_peso.setLeft((int) (0));
mostCurrent._panel_pega_peso.setTop((int) (0));
// 99 = price entry was cancelled
if (_reg_peguei_preco==99) { 
_reg_pega_preco = (int) (0);
_reg_peguei_preco = (int) (0);
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (true) return "";
 };
// Stores the item only with a non-zero quantity: 1 from the product tap, or the typed weight.
if (_item_qte!=0) { 
int _cod_conta = mostCurrent._main._codigo_conta;
int _subdivisao = mostCurrent._main._subdivisao_conta;
int _item = (int)(Double.parseDouble(_item_selecionado[(int) (0)]));
double _unitario = Double.parseDouble(_item_selecionado[(int) (2)]);
String _descricao = _item_selecionado[(int) (1)];
// Unit price text with exactly two decimals, a comma as the mark and left padding to 9 characters;
// 12.5 gives "12.50", then "12,50", then "    12,50".
String _preco_edit = anywheresoftware.b4a.keywords.Common.NumberFormat2(_unitario,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
_preco_edit = anywheresoftware.b4a.keywords.Common.NumberFormat2(_unitario,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
_preco_edit = _preco_edit.replace(".",",");
while (_preco_edit.length()<9) {
_preco_edit = " "+_preco_edit;
 }
;
String _desc_linha_nova = _item_selecionado[(int) (1)];
// Descriptions longer than 20 characters are cut to 20; the padding added to shorter ones is
// removed again by trim when the list line is built.
if (_desc_linha_nova.length()>20) { 
_desc_linha_nova = _desc_linha_nova.substring((int) (0),(int) (20));
 }else {
while (_desc_linha_nova.length()<20) {
_desc_linha_nova = _desc_linha_nova+" ";
 }
;
 };
if ((_preco_edit).equals(",00")) { 
 };
String _linha = BA.NumberToString(_item_qte)+" "+_desc_linha_nova.trim();
// A typed variable price replaces the list price here, before the merge lookup, so the same
// product at two prices stays in two rows.
if (_reg_pega_preco==1) { 
_unitario = _preco_variavel;
 };
// The two-line list entry is added only for items with preparation text.
if (_preparo_item.length()>0 && (_preparo_item).equals("") == false) { 
mostCurrent._listview_lancados.AddTwoLines(BA.ObjectToCharSequence(_linha),BA.ObjectToCharSequence("   "+_preparo_item));
 };
// each pizza part is stored as "code;name"
int _cod_pizza_1;
int _cod_pizza_2;
int _cod_pizza_3;
int _cod_pizza_4;
String _nome_pizza_a;
String _nome_pizza_b;
String _nome_pizza_c;
String _nome_pizza_d;
// A part string without ";" makes indexOf return -1 and substring throw, so a missing part aborts
// the item with a message and nothing is stored; "12;CALABRESA" gives code 12 and name
// "CALABRESA".
if (_partes_pizza==2) { 
try {
_cod_pizza_1 = (int)(Double.parseDouble(_parte_pizza_1.substring((int) (0),_parte_pizza_1.indexOf(";"))));
_cod_pizza_2 = (int)(Double.parseDouble(_parte_pizza_2.substring((int) (0),_parte_pizza_2.indexOf(";"))));
_nome_pizza_a = _parte_pizza_1.substring((int) (_parte_pizza_1.indexOf(";")+1));
_nome_pizza_b = _parte_pizza_2.substring((int) (_parte_pizza_2.indexOf(";")+1));
_cod_pizza_3 = (int) (0);
_cod_pizza_4 = (int) (0);
_nome_pizza_c = "";
_nome_pizza_d = "";
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Informar todas as partes da pizza. Item não lançado."),BA.ObjectToCharSequence("Pizza"),mostCurrent.activityBA);
return "";
 };
 }else if(_partes_pizza==3) { 
try {
_cod_pizza_1 = (int)(Double.parseDouble(_parte_pizza_1.substring((int) (0),_parte_pizza_1.indexOf(";"))));
_cod_pizza_2 = (int)(Double.parseDouble(_parte_pizza_2.substring((int) (0),_parte_pizza_2.indexOf(";"))));
_cod_pizza_3 = (int)(Double.parseDouble(_parte_pizza_3.substring((int) (0),_parte_pizza_3.indexOf(";"))));
_nome_pizza_a = _parte_pizza_1.substring((int) (_parte_pizza_1.indexOf(";")+1));
_nome_pizza_b = _parte_pizza_2.substring((int) (_parte_pizza_2.indexOf(";")+1));
_nome_pizza_c = _parte_pizza_3.substring((int) (_parte_pizza_3.indexOf(";")+1));
_cod_pizza_4 = (int) (0);
_nome_pizza_d = "";
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Informar todas as partes da pizza. Item não lançado."),BA.ObjectToCharSequence("Pizza"),mostCurrent.activityBA);
return "";
 };
 }else if(_partes_pizza==4) { 
try {
_cod_pizza_1 = (int)(Double.parseDouble(_parte_pizza_1.substring((int) (0),_parte_pizza_1.indexOf(";"))));
_cod_pizza_2 = (int)(Double.parseDouble(_parte_pizza_2.substring((int) (0),_parte_pizza_2.indexOf(";"))));
_cod_pizza_3 = (int)(Double.parseDouble(_parte_pizza_3.substring((int) (0),_parte_pizza_3.indexOf(";"))));
_cod_pizza_4 = (int)(Double.parseDouble(_parte_pizza_4.substring((int) (0),_parte_pizza_4.indexOf(";"))));
_nome_pizza_a = _parte_pizza_1.substring((int) (_parte_pizza_1.indexOf(";")+1));
_nome_pizza_b = _parte_pizza_2.substring((int) (_parte_pizza_2.indexOf(";")+1));
_nome_pizza_c = _parte_pizza_3.substring((int) (_parte_pizza_3.indexOf(";")+1));
_nome_pizza_d = _parte_pizza_4.substring((int) (_parte_pizza_4.indexOf(";")+1));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Informar todas as partes da pizza. Item não lançado."),BA.ObjectToCharSequence("Pizza"),mostCurrent.activityBA);
return "";
 };
 }else {
// Non-pizza items store 0 for every part code and empty part names.
_cod_pizza_1 = (int) (0);
_cod_pizza_2 = (int) (0);
_cod_pizza_3 = (int) (0);
_cod_pizza_4 = (int) (0);
_nome_pizza_a = "";
_nome_pizza_b = "";
_nome_pizza_c = "";
_nome_pizza_d = "";
 };
// Becomes 1 only when a new row is inserted, and then the list selection moves to its last row.
int _inserido = 0;
try {
// Quantities are merged only into a non-pizza row with the same product, account, subdivision,
// unit price, preparation and note. Text values, and the unit price in the UPDATE, are bound as
// parameters; the other numbers are concatenated into the SQL.
int _qte_item_bd = (int)(Double.parseDouble(mostCurrent._rotinas._sqldatabase.ExecQuerySingleResult2("SELECT count(*) FROM tab_contas where PARTE_PIZZA_1 = 0 and PARTE_PIZZA_2 = 0 and PARTE_PIZZA_3 = 0 and PREPARO=? and OBS=? and CODIGO="+BA.NumberToString(_item)+" AND CODIGO_CONTA="+BA.NumberToString(_cod_conta)+" AND SUBDIVISAO="+BA.NumberToString(_subdivisao)+" AND UNITARIO="+BA.NumberToString(_unitario),new String[] {_preparo_item,_obs_item})));
if (_qte_item_bd>0) { 
// same item already entered: just add the quantity
_inserido = 0;
// Adds the new quantity to the matching row's QTE, so QTE 2 plus 1 gives 3, using the same filter
// as the count.
mostCurrent._rotinas._sqldatabase.ExecNonQuery2("UPDATE tab_contas set QTE="+"QTE+"+BA.NumberToString(_item_qte)+" "+"WHERE CODIGO="+BA.NumberToString(_item)+" AND CODIGO_CONTA="+BA.NumberToString(_cod_conta)+" AND SUBDIVISAO="+BA.NumberToString(_subdivisao)+" and PARTE_PIZZA_1 = 0 and PARTE_PIZZA_2 = 0 and PARTE_PIZZA_3 = 0 and PREPARO=? and OBS=? and UNITARIO=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_preparo_item,_obs_item,_unitario}));
anywheresoftware.b4a.keywords.Common.LogImpl("59896171","guarda item ja existente ok",0);
 }else {
_inserido = 1;
// New rows get the account, subdivision, product code, quantity, unit price and part codes inline.
// The description, preparation, four part names, preparation codes and note are bound in that
// order.
mostCurrent._rotinas._sqldatabase.ExecNonQuery2("INSERT into tab_contas (CODIGO_CONTA,SUBDIVISAO,CODIGO,QTE,DESCRICAO,UNITARIO,PREPARO,PARTE_PIZZA_1,PARTE_PIZZA_2,PARTE_PIZZA_3,PARTE_PIZZA_4,NOME_PIZZA_A,NOME_PIZZA_B,NOME_PIZZA_C,NOME_PIZZA_D,PREPARO_COD,OBS) Values ("+BA.NumberToString(_cod_conta)+","+BA.NumberToString(_subdivisao)+","+BA.NumberToString(_item)+","+BA.NumberToString(_item_qte)+",?,"+BA.NumberToString(_unitario)+",?,"+BA.NumberToString(_cod_pizza_1)+","+BA.NumberToString(_cod_pizza_2)+","+BA.NumberToString(_cod_pizza_3)+","+BA.NumberToString(_cod_pizza_4)+",?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_descricao,_preparo_item,_nome_pizza_a,_nome_pizza_b,_nome_pizza_c,_nome_pizza_d,_preparo_cod,_obs_item}));
anywheresoftware.b4a.keywords.Common.LogImpl("59896175","guarda item ainda nao lançados",0);
_inserido = 1;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("59896178","erro no guarda item"+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
mostCurrent._rotinas._carrega_produtos_lancados_listview(mostCurrent.activityBA,mostCurrent._listview_lancados,_cod_conta,_subdivisao);
if (_inserido==1) { 
mostCurrent._listview_lancados.SetSelection((int) (mostCurrent._listview_lancados.getSize()-1));
 };
// This size-check message differs from the one _btn_confirma_click sends: its header has no
// subdivision or location, and each row ends with an extra ":".
String _pedido = ":"+BA.NumberToString(_cod_conta)+":"+BA.NumberToString(mostCurrent._main._cod_atendente)+":"+BA.NumberToString(mostCurrent._main._qte_pessoas)+":"+mostCurrent._main._nome_cliente;
List _lista = mostCurrent._dbutils._executememorytable(mostCurrent.activityBA,mostCurrent._rotinas._sqldatabase,"SELECT * from tab_contas WHERE CODIGO_CONTA="+BA.NumberToString(_cod_conta)+" AND SUBDIVISAO="+BA.NumberToString(_subdivisao),(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
String[] _linha_bd = new String[0];
Arrays.fill(_linha_bd,"");
String _obs = "";
// rebuild the order message only to check its size against the limit
for (int _i = 0; _i <= _lista.getSize()-1; _i++) {
_linha_bd = (String[])(_lista.Get(_i));
int _cod_conta_bd = (int)(Double.parseDouble(_linha_bd[1]));
int _cod_produto = (int)(Double.parseDouble(_linha_bd[2]));
double _qte = Double.parseDouble(_linha_bd[3]);
double _unitario_bd = Double.parseDouble(_linha_bd[5]);
int _pizza_1 = (int)(Double.parseDouble(_linha_bd[7]));
int _pizza_2 = (int)(Double.parseDouble(_linha_bd[8]));
int _pizza_3 = (int)(Double.parseDouble(_linha_bd[9]));
int _pizza_4 = (int)(Double.parseDouble(_linha_bd[10]));
String _preparo_cod_item = _linha_bd[15];
// A row with fewer than 17 columns throws here; the error is logged and _obs keeps the previous
// row's note, or "".
try {
_obs = _linha_bd[16];
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("59896215","erro no bd"+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
_pedido = _pedido+":"+BA.NumberToString(_cod_produto)+":"+BA.NumberToString(_qte)+":"+BA.NumberToString(_unitario_bd)+":"+_preparo_cod_item+":"+BA.NumberToString(_pizza_1)+":"+BA.NumberToString(_pizza_2)+":"+BA.NumberToString(_pizza_3)+":"+BA.NumberToString(_pizza_4)+":"+_obs+":";
 }
// Compares the message length in characters with main._limite_bytes_tsp and only warns, since the
// item has already been stored.
if (_pedido.length()>mostCurrent._main._limite_bytes_tsp) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Muitos itens, poderia finalizar e voltar a lançar mais produtos ?"),BA.ObjectToCharSequence("Limite lançamentos..."),mostCurrent.activityBA);
 };
 };
return "";
}
/**
 * Starts the filetransfer service, then opens the socket to rotinas._tcphost and rotinas._tcpport.
 * _btn_confirma_click must fill rotinas._mensagem_tcp first, because _socket1_connected writes it.
 */
public static String  _conecta_com_servidor() throws Exception{
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._filetransfer.getObject()));
try {
// The "Socket1" prefix routes the connection result to _socket1_connected. The connect timeout is
// 5000 ms. A failure thrown here is handled as a failed connect.
mostCurrent._rotinas._tcpclient.Initialize("Socket1");
mostCurrent._rotinas._tcpclient.Connect(processBA,mostCurrent._rotinas._tcphost,(int)(Double.parseDouble(mostCurrent._rotinas._tcpport)),(int) (5000));
} 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("511665418","Envia produtos Conecta_Com_Servidor"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_socket1_connected(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Runs through the globals event before activity_create. It resets _primeira_tecla and gives the
 * view fields fresh wrappers, so this instance does not keep the previous instance's wrappers.
 */
public static String  _globals() throws Exception{
_primeira_tecla = false;
mostCurrent._string_function = new stringfunctions();
mostCurrent._lbl_codigo = new LabelWrapper();
mostCurrent._btn_confirma = new ButtonWrapper();
mostCurrent._btn_voltar = new ButtonWrapper();
mostCurrent._listview_setores = new ListViewWrapper();
mostCurrent._listview_produtos = new ListViewWrapper();
mostCurrent._listview_lancados = new ListViewWrapper();
mostCurrent._panel_pega_prod = new PanelWrapper();
mostCurrent._panel_pega_pizzas = new PanelWrapper();
mostCurrent._lbl_parte_pizza_1 = new LabelWrapper();
mostCurrent._lbl_parte_pizza_2 = new LabelWrapper();
mostCurrent._lbl_parte_pizza_3 = new LabelWrapper();
mostCurrent._lbl_parte_pizza_4 = new LabelWrapper();
mostCurrent._panel_pega_preparo = new PanelWrapper();
mostCurrent._listview_preparos = new ListViewWrapper();
mostCurrent._btn_confirma_preparo = new ButtonWrapper();
mostCurrent._btn_limpa_preparo = new ButtonWrapper();
mostCurrent._tx_preparo = new EditTextWrapper();
mostCurrent._panel_pega_peso = new PanelWrapper();
mostCurrent._btn_0 = new ButtonWrapper();
mostCurrent._btn_1 = new ButtonWrapper();
mostCurrent._btn_2 = new ButtonWrapper();
mostCurrent._btn_3 = new ButtonWrapper();
mostCurrent._btn_4 = new ButtonWrapper();
mostCurrent._btn_5 = new ButtonWrapper();
mostCurrent._btn_6 = new ButtonWrapper();
mostCurrent._btn_7 = new ButtonWrapper();
mostCurrent._btn_8 = new ButtonWrapper();
mostCurrent._btn_9 = new ButtonWrapper();
mostCurrent._btn_can = new ButtonWrapper();
mostCurrent._btn_entra = new ButtonWrapper();
mostCurrent._btn_virgula = new ButtonWrapper();
mostCurrent._tx_peso = new EditTextWrapper();
mostCurrent._lbl_nome_conta = new LabelWrapper();
mostCurrent._label7 = new LabelWrapper();
mostCurrent._b4xloadingindicator1 = new b4xloadingindicator();
mostCurrent._panel_pega_pizzas_codigo = new PanelWrapper();
mostCurrent._lbl_parte_pizza_1cod = new LabelWrapper();
mostCurrent._lbl_parte_pizza_2cod = new LabelWrapper();
mostCurrent._lbl_parte_pizza_3cod = new LabelWrapper();
mostCurrent._lbl_parte_pizza_4cod = new LabelWrapper();
mostCurrent._listview_produtos_pega_pizza = new ListViewWrapper();
mostCurrent._listview_setores_pega_pizza = new ListViewWrapper();
mostCurrent._btn_confirma_pizza = new ButtonWrapper();
return "";
}
/**
 * Tapping a filled part label clears it; the next pizza product tapped fills the first empty
 * visible slot, which is this one when the earlier slots are filled.
 */
public static String  _lbl_parte_pizza_1_click() throws Exception{
mostCurrent._lbl_parte_pizza_1.setText(BA.ObjectToCharSequence(""));
return "";
}
public static String  _lbl_parte_pizza_2_click() throws Exception{
mostCurrent._lbl_parte_pizza_2.setText(BA.ObjectToCharSequence(""));
return "";
}
public static String  _lbl_parte_pizza_3_click() throws Exception{
mostCurrent._lbl_parte_pizza_3.setText(BA.ObjectToCharSequence(""));
return "";
}
public static String  _lbl_parte_pizza_4_click() throws Exception{
mostCurrent._lbl_parte_pizza_4.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Row columns used: 0 ID, 3 quantity, 4 description, 6 preparation, 11 to 14 part names and 14 again
 * as the extra detail. The row is deleted by its ID.
 */
public static String  _listview_lancados_itemlongclick(int _position,Object _value) throws Exception{
String[] _item = new String[0];
Arrays.fill(_item,"");
_item = (String[])(_value);
int _id_item_bd = (int)(Double.parseDouble(_item[(int) (0)]));
double _qte_bd = Double.parseDouble(_item[(int) (3)]);
String _desc_bd = _item[(int) (4)];
String _preparo_bd = _item[(int) (6)];
String _detalhe_1 = _item[(int) (11)];
String _detalhe_2 = _item[(int) (12)];
String _detalhe_3 = _item[(int) (13)];
String _detalhe_4 = _item[(int) (14)];
String _detalhe_extra = _item[(int) (14)];
// The confirmation text joins quantity and description, then adds "|" with the preparation and
// with column 14, then " / " with each non-empty part name.
String _mensagem = "Deseja mesmo Estornar:   Qte: "+BA.NumberToString(_qte_bd)+"  "+_desc_bd;
if (_preparo_bd.length()>0) { 
_mensagem = _mensagem+"|"+_preparo_bd;
 };
if (_detalhe_extra.length()>0) { 
_mensagem = _mensagem+"|"+_detalhe_extra;
 };
if (_detalhe_1.length()>0) { 
_mensagem = _mensagem+" / "+_detalhe_1;
 };
if (_detalhe_2.length()>0) { 
_mensagem = _mensagem+" / "+_detalhe_2;
 };
if (_detalhe_3.length()>0) { 
_mensagem = _mensagem+" / "+_detalhe_3;
 };
if (_detalhe_4.length()>0) { 
_mensagem = _mensagem+" / "+_detalhe_4;
 };
int _response = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_mensagem),BA.ObjectToCharSequence("Estornar Item"),"Sim","","Não",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"question3_mini.png").getObject(),mostCurrent.activityBA);
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
try {
// Deletes the single row by its ID, and a failure is only logged; the list is reloaded for the
// current account and subdivision either way.
mostCurrent._rotinas._sqldatabase.ExecQuerySingleResult("DELETE FROM tab_contas where ID="+BA.NumberToString(_id_item_bd));
anywheresoftware.b4a.keywords.Common.LogImpl("59961526","estorno OK",0);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("59961528","erro no estorno"+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
mostCurrent._rotinas._carrega_produtos_lancados_listview(mostCurrent.activityBA,mostCurrent._listview_lancados,mostCurrent._main._codigo_conta,mostCurrent._main._subdivisao_conta);
 };
return "";
}
/**
 * Each tap appends to both the shown text and the codes, keeping them in step; the field itself is
 * disabled, so only these taps write it. Column 0 is the code and column 1 the name; tapping (3,
 * BEM PASSADO) then (7, SEM SAL) gives "|BEM PASSADO|SEM SAL" and "|3|7".
 */
public static String  _listview_preparos_itemclick(int _position,Object _value) throws Exception{
String[] _item = new String[0];
Arrays.fill(_item,"");
_item = (String[])(_value);
mostCurrent._tx_preparo.setText(BA.ObjectToCharSequence(mostCurrent._tx_preparo.getText()+"|"+_item[(int) (1)]));
_preparo_cod = _preparo_cod+"|"+_item[(int) (0)];
return "";
}
/**
 * Resets every per-item flag and text, sets the quantity to 1 and reads the product's flags from
 * columns 3 to 9. It opens the first input needed: a pizza part panel (2, 3, then 4 parts, the
 * first flag at 1 wins), else the preparation list, else the note dialog followed by the weight or
 * price keypad, else it stores the item directly.
 */
public static String  _listview_produtos_itemclick(int _position,Object _value) throws Exception{
_reg_peguei_preco = (int) (0);
_reg_peguei_peso = (int) (0);
_peso_item = 0;
_item_qte = 0;
_reg_peguei_preparo = (int) (0);
_preparo_item = "";
_preparo_cod = "";
_reg_peguei_obs = (int) (0);
_obs_item = "";
_item_selecionado = (String[])(_value);
_maquina_estado = _maquina_estado_normal;
_item_qte = 1;
_partes_pizza = (int) (0);
_parte_pizza_1 = "";
_parte_pizza_2 = "";
_parte_pizza_3 = "";
_parte_pizza_4 = "";
// A flag column holding "1" means yes. For example, columns 3 to 9 holding
// "0","1","0","0","1","0","0" open a 3-part pizza, and the preparation list follows from
// _completa_captura_item once the parts are confirmed.
int _pizza_2_partes = (int)(Double.parseDouble(_item_selecionado[(int) (3)]));
int _pizza_3_partes = (int)(Double.parseDouble(_item_selecionado[(int) (4)]));
int _pizza_4_partes = (int)(Double.parseDouble(_item_selecionado[(int) (5)]));
_reg_pega_peso = (int)(Double.parseDouble(_item_selecionado[(int) (6)]));
_reg_pega_preparo = (int)(Double.parseDouble(_item_selecionado[(int) (7)]));
_reg_pega_obs = (int)(Double.parseDouble(_item_selecionado[(int) (8)]));
_reg_pega_preco = (int)(Double.parseDouble(_item_selecionado[(int) (9)]));
// The 2-part case shows only the first two labels; hidden labels are skipped when slots are filled
// and when completeness is checked.
if (_pizza_2_partes==1) { 
_partes_pizza = (int) (2);
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setLeft((int) (0));
mostCurrent._panel_pega_pizzas.setTop((int) (0));
mostCurrent._lbl_parte_pizza_1.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_2.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_3.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_4.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_parte_pizza_2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_parte_pizza_3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_parte_pizza_4.setVisible(anywheresoftware.b4a.keywords.Common.False);
_parte_pizza_1 = "";
_parte_pizza_2 = "";
_parte_pizza_3 = "";
_parte_pizza_4 = "";
 }else if(_pizza_3_partes==1) { 
_maquina_estado = _maquina_estado_pegando_pizza;
_partes_pizza = (int) (3);
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setLeft((int) (0));
mostCurrent._panel_pega_pizzas.setTop((int) (0));
mostCurrent._lbl_parte_pizza_1.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_2.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_3.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_4.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_parte_pizza_2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_parte_pizza_3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_parte_pizza_4.setVisible(anywheresoftware.b4a.keywords.Common.False);
_parte_pizza_1 = "";
_parte_pizza_2 = "";
_parte_pizza_3 = "";
_parte_pizza_4 = "";
 }else if(_pizza_4_partes==1) { 
_maquina_estado = _maquina_estado_pegando_pizza;
_partes_pizza = (int) (4);
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setLeft((int) (0));
mostCurrent._panel_pega_pizzas.setTop((int) (0));
mostCurrent._lbl_parte_pizza_1.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_2.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_3.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_4.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_parte_pizza_2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_parte_pizza_3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_parte_pizza_4.setVisible(anywheresoftware.b4a.keywords.Common.True);
_parte_pizza_1 = "";
_parte_pizza_2 = "";
_parte_pizza_3 = "";
_parte_pizza_4 = "";
 }else if(_reg_pega_preparo==1) { 
_maquina_estado = _maquina_estado_pegando_preparo;
_preparo_item = "";
_preparo_cod = "";
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tx_preparo.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setLeft((int) (0));
mostCurrent._panel_pega_preparo.setTop((int) (0));
_reg_peguei_preparo = (int) (1);
mostCurrent._tx_preparo.setText(BA.ObjectToCharSequence(""));
mostCurrent._rotinas._carrega_preparos_no_listview(mostCurrent.activityBA,mostCurrent._listview_preparos,_codigo_setor);
 }else {
// Without pizza or preparation, the note is asked for here, and a cancel drops the item before
// weight or price.
if (_reg_pega_obs==1) { 
_maquina_estado = _maquina_estado_pegando_obs;
_obs_item = "";
InputDialog _inputdialog1 = new InputDialog();
_inputdialog1.setHint("");
_inputdialog1.setInput("");
int _resultinputdialog = _inputdialog1.Show("","Alguma observação no Preparo ?","OK","Cancelar","",mostCurrent.activityBA,(Bitmap) anywheresoftware.b4a.keywords.Common.Null);
String _textofinal = "";
if (_resultinputdialog==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_textofinal = _inputdialog1.getInput();
 }else {
if (true) return "";
 };
_textofinal = _textofinal.toUpperCase();
// strip accents from the note
_textofinal = _textofinal.replace("Â","A");
_textofinal = _textofinal.replace("À","A");
_textofinal = _textofinal.replace("Ã","A");
_textofinal = _textofinal.replace("Á","A");
_textofinal = _textofinal.replace("Ç","C");
_textofinal = _textofinal.replace("Ê","E");
_textofinal = _textofinal.replace("È","E");
_textofinal = _textofinal.replace("É","E");
_textofinal = _textofinal.replace("Í","I");
_textofinal = _textofinal.replace("Ì","I");
_textofinal = _textofinal.replace("Ò","O");
_textofinal = _textofinal.replace("Ó","O");
_textofinal = _textofinal.replace("Ô","O");
_textofinal = _textofinal.replace("Ô","O");
_textofinal = _textofinal.replace("Ù","U");
_textofinal = _textofinal.replace("Ú","U");
_obs_item = _textofinal;
_preparo_item = _preparo_item+" "+_obs_item;
_reg_peguei_obs = (int) (1);
 };
// Here the weight keypad sets _reg_peguei_peso to 1 when it opens; _tx_peso_enterpressed sets it
// again to 1 or 99 before calling _completa_captura_item.
if (_reg_pega_peso==1 && _reg_peguei_peso==0) {
_maquina_estado = _maquina_estado_pegando_peso;
_peso_item = 0;
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(0));
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_peso.setLeft((int) (0));
mostCurrent._panel_pega_peso.setTop((int) (0));
_reg_peguei_peso = (int) (1);
 }else if(_reg_pega_preco==1 && _reg_peguei_preco==0) {
mostCurrent._label7.setText(BA.ObjectToCharSequence("Informar Preço"));
_maquina_estado = _maquina_estado_pegando_preco;
_preco_variavel = 0;
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(0));
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_peso.setLeft((int) (0));
mostCurrent._panel_pega_peso.setTop((int) (0));
_reg_peguei_preco = (int) (1);
 }else {
// When no input is needed, or only the note, every reg_peguei flag already matches its reg_pega
// flag, so _completa_captura_item goes straight to storing.
_completa_captura_item();
 };
 };
return "";
}
/**
 * Once every visible slot is filled, further taps change nothing; clearing a label through its
 * click handler frees that slot again.
 */
public static String  _listview_produtos_pega_pizza_itemclick(int _position,Object _value) throws Exception{
String[] _item = new String[0];
Arrays.fill(_item,"");
_item = (String[])(_value);
// fill the first empty visible slot with "code;name"
if (mostCurrent._lbl_parte_pizza_1.getText().length()==0 && mostCurrent._lbl_parte_pizza_1.getVisible()) { 
mostCurrent._lbl_parte_pizza_1.setText(BA.ObjectToCharSequence(_item[(int) (0)]+";"+_item[(int) (1)]));
 }else if(mostCurrent._lbl_parte_pizza_2.getText().length()==0 && mostCurrent._lbl_parte_pizza_2.getVisible()) { 
mostCurrent._lbl_parte_pizza_2.setText(BA.ObjectToCharSequence(_item[(int) (0)]+";"+_item[(int) (1)]));
 }else if(mostCurrent._lbl_parte_pizza_3.getText().length()==0 && mostCurrent._lbl_parte_pizza_3.getVisible()) { 
mostCurrent._lbl_parte_pizza_3.setText(BA.ObjectToCharSequence(_item[(int) (0)]+";"+_item[(int) (1)]));
 }else if(mostCurrent._lbl_parte_pizza_4.getText().length()==0 && mostCurrent._lbl_parte_pizza_4.getVisible()) { 
mostCurrent._lbl_parte_pizza_4.setText(BA.ObjectToCharSequence(_item[(int) (0)]+";"+_item[(int) (1)]));
 };
return "";
}
/**
 * Column 0 of the tapped sector is its code. It becomes the current sector here and in
 * main._codigo_setor_global, and that sector's products fill the product list.
 */
public static String  _listview_setores_itemclick(int _position,Object _value) throws Exception{
String[] _item_atual = new String[0];
Arrays.fill(_item_atual,"");
int _linha_atual = (int)(Double.parseDouble(((String[])(mostCurrent._listview_setores.GetItem((int) (0))))[(int) (0)]));
_item_atual = (String[])(_value);
int _setor = (int)(Double.parseDouble(_item_atual[(int) (0)]));
_codigo_setor = _setor;
mostCurrent._main._codigo_setor_global = _setor;
mostCurrent._rotinas._carrega_produtos_um_setor_no_listview(mostCurrent.activityBA,mostCurrent._listview_produtos,_setor);
return "";
}
/**
 * Fills the pizza part product list through the _semregistro loader and also updates
 * _codigo_setor, so a preparation list opened afterwards loads for the sector last tapped in
 * either list.
 */
public static String  _listview_setores_pega_pizza_itemclick(int _position,Object _value) throws Exception{
String[] _item_atual = new String[0];
Arrays.fill(_item_atual,"");
int _linha_atual = (int)(Double.parseDouble(((String[])(mostCurrent._listview_setores.GetItem((int) (0))))[(int) (0)]));
_item_atual = (String[])(_value);
int _setor = (int)(Double.parseDouble(_item_atual[(int) (0)]));
_codigo_setor = _setor;
mostCurrent._main._codigo_setor_global = _setor;
mostCurrent._rotinas._carrega_produtos_um_setor_no_listview_semregistro(mostCurrent.activityBA,mostCurrent._listview_produtos_pega_pizza,_setor);
return "";
}
/**
 * Makes the sector at position 0 current and loads its products, as if it had been tapped.
 */
public static String  _pega_primeiro_setor_mostrado() throws Exception{
String[] _item_atual = new String[0];
Arrays.fill(_item_atual,"");
int _setor = (int)(Double.parseDouble(((String[])(mostCurrent._listview_setores.GetItem((int) (0))))[(int) (0)]));
_codigo_setor = _setor;
mostCurrent._main._codigo_setor_global = _setor;
mostCurrent._rotinas._carrega_produtos_um_setor_no_listview(mostCurrent.activityBA,mostCurrent._listview_produtos,_setor);
return "";
}
/**
 * Resets every per-item static field to empty or zero, then assigns the six capture-step constants
 * 0 to 5.
 */
public static String  _process_globals() throws Exception{
_item_selecionado = new String[(int) (0)];
java.util.Arrays.fill(_item_selecionado,"");
_codigo_setor = 0;
_partes_pizza = 0;
_parte_pizza_1 = "";
_parte_pizza_2 = "";
_parte_pizza_3 = "";
_parte_pizza_4 = "";
_reg_pega_preco = 0;
_reg_peguei_preco = 0;
_preco_variavel = 0;
_reg_pega_peso = 0;
_peso_item = 0;
_item_qte = 0;
_reg_peguei_peso = 0;
_reg_pega_preparo = 0;
_preparo_item = "";
_preparo_cod = "";
_reg_peguei_preparo = 0;
_reg_pega_obs = 0;
_obs_item = "";
_reg_peguei_obs = 0;
_maquina_estado = 0;
_maquina_estado_normal = 0;
_maquina_estado_pegando_pizza = 0;
_maquina_estado_pegando_peso = 0;
_maquina_estado_pegando_preparo = 0;
_maquina_estado_pegando_obs = 0;
_maquina_estado_pegando_preco = 0;
_maquina_estado_normal = (int) (0);
_maquina_estado_pegando_pizza = (int) (1);
_maquina_estado_pegando_peso = (int) (2);
_maquina_estado_pegando_preparo = (int) (3);
_maquina_estado_pegando_obs = (int) (4);
_maquina_estado_pegando_preco = (int) (5);
return "";
}
/**
 * On failure it reports the error, closes the stream and socket, and closes the screen with the
 * account rows still in tab_contas. On success it wraps the socket streams with the "Astreams"
 * prefix, which routes replies to _astreams_newdata and errors to _astreams_error, then writes the
 * framed message as UTF-8.
 */
public static String  _socket1_connected(boolean _successful) throws Exception{
try {
if (_successful==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não foi possível se conectar ao Servidor, verificar conexões WiFi e se o programa Servidor iFox - iPDVN está carregado no Servidor"),BA.ObjectToCharSequence("Erro de conexão"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("511730952","closing - Socket1_Connected_Error",0);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
mostCurrent._activity.Finish();
 }else {
mostCurrent._rotinas._tcpstreams.Initialize(processBA,mostCurrent._rotinas._tcpclient.getInputStream(),mostCurrent._rotinas._tcpclient.getOutputStream(),"Astreams");
byte[] _tsbuffer = mostCurrent._rotinas._mensagem_tcp.getBytes("UTF8");
mostCurrent._rotinas._tcpstreams.Write(_tsbuffer);
 };
 } 
       catch (Exception e) {
			// An exception while wrapping or writing shows the same message and closes the
			// connection, but the screen stays open with the confirm button still disabled.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não foi possível se conectar ao Servidor, verificar conexões WiFi e se o programa Servidor iFox - iPDVN está carregado no Servidor"),BA.ObjectToCharSequence("Erro de conexão"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("511730970","closing - Socket1_Connected_Error",0);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("511730973",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Hides the loading indicator and treats only an "OK" payload as success. A reply without both
 * markers changes nothing else and leaves the confirm button disabled.
 */
public static String  _trata_mensagem_recebida(String _strread) throws Exception{
mostCurrent._b4xloadingindicator1._hide();
// the reply is framed between the STX and ETX markers
if (mostCurrent._string_function._instr(_strread,BA.ObjectToString(mostCurrent._rotinas._stxchar))>=0 && mostCurrent._string_function._instr(_strread,BA.ObjectToString(mostCurrent._rotinas._etxchar))>0 && mostCurrent._string_function._len(_strread)>=2) { 
int _posicaostx = (int) (mostCurrent._string_function._instr(_strread,BA.ObjectToString(mostCurrent._rotinas._stxchar)));
int _posicaoetx = (int) (mostCurrent._string_function._instr(_strread,BA.ObjectToString(mostCurrent._rotinas._etxchar)));
// The payload length is the gap between the markers: with STX found at 0 and ETX at 3, _tamanhomsg
// is 3-0-1 = 2, and _mid starts at 0+2 and takes two characters.
int _tamanhomsg = (int) (_posicaoetx-_posicaostx-1);
String _mensagemsemstxetx = mostCurrent._string_function._mid(_strread,(int) (_posicaostx+2),_tamanhomsg);
// Any other payload is shown with "Nenhum produto lançado", the rows stay in tab_contas, and the
// confirm button is re-enabled in blue so the order can be sent again.
if ((_mensagemsemstxetx.equals("OK"))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_mensagemsemstxetx+" Nenhum produto lançado."),BA.ObjectToCharSequence("Erro no lançamento"),mostCurrent.activityBA);
mostCurrent._btn_confirma.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_confirma.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 }else {
if ((_mensagemsemstxetx.equals("OK"))==anywheresoftware.b4a.keywords.Common.True) { 
try {
// On "OK", the rows of this account and subdivision, the ones just sent, are deleted.
mostCurrent._rotinas._sqldatabase.ExecQuerySingleResult2("DELETE FROM tab_contas where CODIGO_CONTA=? AND SUBDIVISAO=?",new String[] {BA.NumberToString(mostCurrent._main._codigo_conta),BA.NumberToString(mostCurrent._main._subdivisao_conta)});
anywheresoftware.b4a.keywords.Common.LogImpl("511927575","lançamentos produtos OK",0);
 } 
       catch (Exception e32) {
			processBA.setLastException(e32);
anywheresoftware.b4a.keywords.Common.LogImpl("511927577","erro no lançamentos"+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
// The screen closes after OK even if the delete failed, since that failure is only logged.
mostCurrent._activity.Finish();
 };
 };
 };
return "";
}
/**
 * Reads the keypad text as the price when the product needs one, and as the weight otherwise. A
 * non-zero value marks the step captured (1) and resumes _completa_captura_item; zero asks again
 * or cancels with 99. Text that does not parse, such as "1.2.", shows the invalid-weight dialog
 * and resets the entry; "0.350" gives 0.35.
 */
public static String  _tx_peso_enterpressed() throws Exception{
try {
// The price path keeps _item_qte at 1 from the product tap; only the weight path replaces it.
if (_reg_pega_preco==1) { 
_preco_variavel = (double)(Double.parseDouble(mostCurrent._tx_peso.getText()));
if (_preco_variavel==0) { 
int _response = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("PRECO VARIAVEL INVÁLIDO !!"),BA.ObjectToCharSequence("Informar o PRECO VARIAVEL do item, ou CANCELAR"),"Novo Valor","","Cancelar",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence("0"));
mostCurrent._tx_peso.RequestFocus();
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
 }else {
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
// With 99 and the keypad hidden, _completa_captura_item sees the cancelled price, resets both
// price flags and returns with nothing stored.
_reg_peguei_preco = (int) (99);
_completa_captura_item();
if (true) return "";
 };
 }else {
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
_reg_peguei_preco = (int) (1);
_completa_captura_item();
 };
 }else {
_peso_item = (double)(Double.parseDouble(mostCurrent._tx_peso.getText()));
if (_peso_item==0) { 
int _response = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("PESO INVÁLIDO !!"),BA.ObjectToCharSequence("Informar o PESO do item, ou CANCELAR"),"Novo Peso","","Cancelar",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence("0"));
mostCurrent._tx_peso.RequestFocus();
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
 }else {
// On cancel _item_qte becomes 0 and _reg_peguei_peso becomes 99, so _completa_captura_item resets
// the weight flags and stores nothing.
_item_qte = _peso_item;
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
_reg_peguei_peso = (int) (99);
_completa_captura_item();
if (true) return "";
 };
 }else {
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
_item_qte = _peso_item;
_reg_peguei_peso = (int) (1);
_completa_captura_item();
 };
 };
 } 
       catch (Exception e67) {
			processBA.setLastException(e67);
// The dialog's answer is ignored here; the keypad is reset to "0" either way.
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("PESO INVÁLIDO !!"),BA.ObjectToCharSequence("Informar o PESO do item, ou CANCELAR"),"Novo Peso","","Cancelar",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence("0"));
mostCurrent._tx_peso.RequestFocus();
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
}
