// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Records the @EventHandler methods of registered listeners and runs them for the events that
 * their parameter takes.
 */
public class PluginManager {

	private final List<Object[]> handlers = new ArrayList<Object[]>();
	
	public void registerEvents(Listener listener, Plugin plugin){
		for(Method method : listener.getClass().getMethods()){
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1){
				this.handlers.add(new Object[]{listener, method});
			}
		}
	}
	
	public void callEvent(Object event){
		for(Object[] handler : new ArrayList<Object[]>(this.handlers)){
			Method method = (Method) handler[1];
			if(method.getParameterTypes()[0].isInstance(event)){
				try{
					method.invoke(handler[0], event);
				}catch(ReflectiveOperationException e){
					throw new RuntimeException(e);
				}
			}
		}
	}
	
}
