/*
 * Encrypts a request body with AES, keyed by a signature from RequestSigner, and builds the
 * matching request headers. The signer's static timestamp is shared: whichever method runs first
 * sets it, and both reuse it, so headers and ciphertext agree. Calling dataEncrypt before
 * getHeadInfo makes "reqv" report the version used.
 */
package com.obtaren.aesencrypt;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.obtaren.allgro.CipherHelper;

public 	class EncryptAgent
{

	public static String dataEncrypt(String appId,String appScrete,String src,int version)
	{
		try{
			if(RequestSigner.timestamp == null) {
				RequestSigner.timestamp = String.valueOf(System.currentTimeMillis());
			}
			
			String platform = "Android";
			String sign = RequestSigner.sign(platform, appId, appScrete,RequestSigner.timestamp);
			if(sign==null){
				return null;
			}
			// The version is stored before it is checked, so a value other than 1 or 2 is still
			// recorded, then null is returned.
			RequestSigner.mode = version;
			
			if(version ==1){
				//ECB
				try {
					byte[] raw = CipherHelper.cipherKey;
					// The signature's bytes form the key, so their length must be 16, 24 or 32 or
					// init throws and null results.
					SecretKeySpec skeySpec = new SecretKeySpec(sign.getBytes(), "AES");
					Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
					cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
					byte[] encrypted = cipher.doFinal(src.getBytes());
					return CipherHelper.encodeBytes( encrypted);
				} catch (Throwable e)
				{
					e.printStackTrace();
				}
			} else if(version == 2){
				try {
					byte[] raw = CipherHelper.cipherKey;
					SecretKeySpec skeySpec = new SecretKeySpec(sign.getBytes(), "AES");
					Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//"算法/模式/补码方式"
					cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(CipherHelper.cipherKey));
					byte[] encrypted = cipher.doFinal(src.getBytes());
					return CipherHelper.encodeBytes( encrypted);
				} catch (Throwable e)
				{
					e.printStackTrace();
					return null;
				}
			}
		} catch( Throwable e )
		{
			e.printStackTrace();
		}
		return null;
	}

	public static Map<String,String > getHeadInfo() {
		Map<String, String> dataMap = new HashMap<>();
		if(RequestSigner.timestamp == null) {
			RequestSigner.timestamp = String.valueOf(System.currentTimeMillis());
		}
		dataMap.put("reqt", RequestSigner.timestamp);
		dataMap.put("reqv", String.valueOf(RequestSigner.mode));
		return dataMap;
	}

}
