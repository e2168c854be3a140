/*
 * After scaling, stretches the two buttons, the back button and the progress bar to the full
 * width, and leaves their positions and heights as scaling set them.
 */
package iFox.PdvRest.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_download_layout_deitado {
	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		views.get("btn_download").vw.setWidth((int)(1 * width));
		
		views.get("but_atualizar_db").vw.setWidth((int)(1 * width));
				
		views.get("btn_voltar").vw.setWidth((int)(1 * width));

		views.get("progressbar1").vw.setWidth((int)(1 * width));
	}
}
