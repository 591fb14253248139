/*
 * Collects a request's type, TR text fields and refresh parameters. buildPacket then turns them
 * into bytes through the shared PacketBuilder, with type 3002 as the default. Any exception is
 * printed and buildPacket returns null instead.
 */
package com.eltevia.mc.home;

import com.eltevia.mc.crypto.RequestToken;
import com.eltevia.mc.util.DeviceInfo;

import java.util.List;

public class RequestPacket {

	public static int unsetValue = -1;
	int requestType = 3002;
	/**
	 * Holds the code array and stock list between the setters and buildPacket.
	 */
	private final RequestToken params = new RequestToken();
	String trCode = null;
	String trUnit= null;
	String trKey = null;
	String trExtra = null;

	
	public void setRequestType(int type)
	{
		this.requestType = type;
	}
	
	public void setTrParams(String code, String unit, String key, String extra)
	{
		this.trCode = code;
		this.trUnit = unit;
		this.trKey = key;
		this.trExtra = extra;
	}
	
	public void setParamList(List paramList)
	{
		this.params.setRefreshStockList(paramList);
	}
	
	public void setParamArray(String[] paramArray)
	{
		this.params.setRefreshCode(paramArray);
	}
	
	public byte[] buildPacket() {

		
		byte[] buffer = null;
		
		try {

			// 3000: TR packet, 3001: empty packet, 3002: plain request, otherwise flagged request
			if(this.requestType == 3000)
			{
				DeviceInfo.getIpAddress();
				// The four TR strings may be null; padLeft turns them into spaces.
				buffer = PacketBuilder.getInstance().buildTrPacket(trCode, trUnit, trKey, trExtra);
				
			} else if(this.requestType == 3001)
			{
				buffer = PacketBuilder.getInstance().buildEmptyPacket();
			}
			else 
			{
				String[] refreshCodes = null;
				String[] refreshStockTwo = null;

				if(params != null)
				{				
					try {
						refreshCodes = params.getRefreshCode();
											
						List refreshStockList = params.getRefreshStockList();
						if(refreshStockList != null)
						{
							// Each list element is cast to String. A ClassCastException is caught
							// just below and leaves later slots null, which then makes the build
							// fail and return null.
							refreshStockTwo = new String[refreshStockList.size()];
							for(int i=0;i<refreshStockTwo.length;i++)
							{
								refreshStockTwo[i] = (String)refreshStockList.get(i);
							}

							for(int i=0;i<refreshCodes.length;i++)	
							{	
							}
							
							for(int i=0;i<refreshStockTwo.length;i++)
							{
							}
							
						}
						else
						{
							// A missing list becomes an empty array, so the packet carries a
							// string count of 0.
							refreshStockTwo = new String[0];
						}
					
					} catch(Exception fe)
					{
						fe.printStackTrace();
					}
				}
				
				
				// Other types build the same packet, then set byte 17 to 0x31 through
				// encryptPacket.
				if(this.requestType == 3002)
					buffer =  PacketBuilder.getInstance().buildRequestPacket(refreshCodes, refreshStockTwo);
				else {
					byte[] packet = PacketBuilder.getInstance().buildRequestPacket(refreshCodes, refreshStockTwo);
					buffer = PacketBuilder.getInstance().encryptPacket(packet);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return buffer;

	}
	

}
