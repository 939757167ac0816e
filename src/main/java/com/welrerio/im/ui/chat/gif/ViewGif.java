/*
 * Builds the ordered list of gif entries for one type name in the constructor, then answers
 * lookups by index. Type "yutumei" gives 24 fixed cover names. Type "like" reads custom faces as
 * JSON from EmojiManager and puts an add entry in front. Any other type leaves the list null, so
 * size returns 0 and the lookups return empty strings.
 */
package com.welrerio.im.ui.chat.gif;

import android.text.TextUtils;

import com.welrerio.im.ui.chat.emoji.EmojiManager;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewGif
{

	public String file_type_name;

	private Vector<ViewGifEntity> fileNames = null;
	
	public ViewGif(String file_type){
		this.file_type_name = file_type;
		initResourceIdByAssets(file_type);
	}
	
	private void initResourceIdByAssets(String type){

		if(type.equals("yutumei")){

			String[] gifNames = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24".split(",");
			fileNames = new Vector<ViewGifEntity>();
			for(String name : gifNames) {
				// For example, "3" becomes "yutumei_3_cover", which GifGridAdapter later resolves
				// as a raw resource name.
				name = "yutumei_" + name + "_cover";
				ViewGifEntity entity = new ViewGifEntity();
				entity.fileNames = name;
				fileNames.add(entity);
			}

		}else if(type.equals("like")){

			// The list is created before parsing, so an empty or unparsable JSON string still
			// leaves the add entry.
			fileNames = new Vector<ViewGifEntity>();

			String json = EmojiManager.getInstance().getCustomFaceJson();
			if(!TextUtils.isEmpty(json)){

				try {
					JSONArray array = new JSONArray(json);
					if(array.length() > 0) {
						JSONObject objectChild = null;
						for (int i = 0, count = array.length(); i < count; i++) {
							objectChild = array.optJSONObject(i);
							ViewGifEntity entity = new ViewGifEntity();
							entity.expressionPath = objectChild.optString("expression_path");
							// Both fields hold the same value, and optString gives an empty string
							// when the key is missing.
							entity.fileNames = objectChild.optString("expression_path");
							fileNames.add(entity);
						}
					}
				} catch (JSONException e) {
					// Malformed JSON is only logged, and any entries added before the failure are
					// kept.
					e.printStackTrace();
				}
			}

			ViewGifEntity entity = new ViewGifEntity();
			entity.fileNames = "loac_add";
			// Inserting at index 0 makes the add entry the first cell of the first page and shifts
			// every custom face by one.
			fileNames.add(0,entity);
		}
	}
	
	public ViewGif getEmoji(int index){
		if(fileNames != null && fileNames.size() > index){
			// The entry's name is used as the type name of a new ViewGif.
			return new ViewGif(fileNames.get(index).fileNames);
		}else{
			return null;
		}
	}
	
	public String getFileTypeName(){
		return this.file_type_name;
	}


	public String getGifExpressionPath(int index) {
		if(fileNames != null && fileNames.size() > index){
			return fileNames.get(index).expressionPath;
		}else {
			// An index that is out of range, or a type with no list, gives an empty string, not
			// null.
			return "";
		}
	}
	
	public String getGifName(int index) {
		if(fileNames != null && fileNames.size() > index){
			return fileNames.get(index).fileNames;
		}else {
			return "";
		}
	}
	
	public int size(){
		return fileNames == null ? 0 : fileNames.size();
	}


}
