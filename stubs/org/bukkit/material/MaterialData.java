// Stand-in for the Bukkit server API.
package org.bukkit.material;

public class MaterialData {

	private byte data;
	
	public byte getData(){
		return this.data;
	}
	
	public void setData(byte data){
		this.data = data;
	}
	
}
