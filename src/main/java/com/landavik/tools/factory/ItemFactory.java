package com.landavik.tools.factory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An item factory pattern.
 * 
 * create items of type T by adding mappings of T to the factory.
 * 
 * @param <T> Factory items must be subclasses of T
 */
public class ItemFactory<T> {

	/**
	 * Supplies constructor arguments per implementation class, so one call to createWith can serve
	 * any registered id.
	 */
	public interface FactoryArguments {

		/**
		 * Should return the arguments needed to match the constructor of the class to
		 * be created. If a constructor does not exist, a RuntimeException will be
		 * thrown.
		 *
		 * @param clazz the class to be created
		 * @return the constructor arguments
		 */
		public Object[] arguments(Class<?> clazz);
	}

	/**
	 * Maps a key class, or an implementation class registered through getId, to an index into
	 * factoryMap; several keys may share one index.
	 */
	private final Map<Class<?>, Integer> keyMap = new HashMap<>();
	/**
	 * Holds each implementation class once; its position is the id handed out by getId and
	 * accepted by create.
	 */
	private final List<Class<? extends T>> factoryMap = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public int getId(Class<?> cls) {
		// Ids are assigned lazily: an unseen class is read for its FactoryKey annotation and
		// registered on first lookup.
		Integer id = keyMap.get(cls);

		if (id == null) {
			final FactoryKey provides = cls.getAnnotation(FactoryKey.class);

			if (provides == null) {
				throw new RuntimeException("Key: " + cls.getName() + " is not mapped in ConfirmItemFactory. "
						+ "Try adding FactoryKey annotation");
			}
			// Here the annotation sits on the key class and names the implementation; the
			// unchecked cast is not verified against T.
			addMapping(cls, (Class<? extends T>) provides.value());
			id = keyMap.get(cls);
		}
		return id;
	}

	/**
	 * Adds an item to the factory. The item must have a {@link FactoryKey}
	 * annotation. If not, a {@link RuntimeException} will be thrown.
	 * 
	 * @param cls item to be added
	 */
	protected void addMapping(Class<? extends T> cls) {
		final FactoryKey factoryItem = cls.getAnnotation(FactoryKey.class);

		if (factoryItem == null) {
			throw new RuntimeException("Class: " + cls.getName() + " is missing FactoryItem annotation");
		}
		addMapping(factoryItem.value(), cls);
	}

	/**
	 * Adds an item to the factory.
	 * 
	 * @param objectCls  key class
	 * @param factoryCls implementation class
	 */
	private void addMapping(Class<?> objectCls, Class<? extends T> factoryCls) {
		// indexOf compares with equals, so registering the same implementation again reuses its id
		// instead of adding a duplicate.
		int id = factoryMap.indexOf(factoryCls);

		// If this factoryCls have not been added before
		if (id == -1) {
			// The new id is the size before adding, so ids run 0, 1, 2 in registration order and
			// never change.
			id = factoryMap.size();
			factoryMap.add(factoryCls);
		}
		keyMap.put(objectCls, id);
	}

	/**
	 * Constructs the item using the specified arguments
	 * 
	 * @param id   id of the item
	 * @param args constructor arguments
	 * @return the created item
	 */
	public T create(int id, Object[] args) {
		// The same args array is used whatever implementation class the id resolves to.
		return createWith(id, (clazz) -> args);
	}

	/**
	 * Constructs the item using the specified arguments for the given implementation
	 * class
	 **/
	protected T createWith(int id, FactoryArguments arguments) {
		// Accepts 0 up to size minus 1; with three registered classes, ids 0, 1 and 2 pass and 3
		// throws.
		if (!(-1 < id && id < factoryMap.size())) {
			throw new RuntimeException("Id: " + id + "is not within range of the factory items");
		}
		try {
			Class<? extends T> cls = factoryMap.get(id);
			Object[] args = arguments.arguments(cls);
			Class<?>[] argsCls = new Class[args.length];

			for (int i = 0; i < argsCls.length; i++) {
				// Types come from the runtime values, so a null argument throws
				// NullPointerException, and primitive parameters never match because values arrive
				// boxed.
				argsCls[i] = args[i].getClass();
			}
			// Only public constructors are searched, and the first one that matches in reflection
			// order wins.
			Constructor<? extends T> constructor = findConstructor(cls.getConstructors(), argsCls);

			if (constructor == null) {
				throw new RuntimeException("No constructor that takes those arguments");
			}
			return constructor.newInstance(args);
		} catch (IllegalAccessException e) {
			throw new RuntimeException("Failed createing instance: ", e);
		} catch (InstantiationException e) {
			throw new RuntimeException("Failed createing instance: ", e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException("Failed createing instance: ", e);
		}
	}

	@SuppressWarnings("unchecked")
	private Constructor<? extends T> findConstructor(Constructor<?>[] constructors, Class<?>[] args) {
		for (Constructor<?> each : constructors) {
			if (parameterMatches(each.getParameterTypes(), args)) {
				return (Constructor<? extends T>) each;
			}
		}
		return null;
	}

	private boolean parameterMatches(Class<?>[] each, Class<?>[] with) {
		if (each.length != with.length) {
			return false;
		}
		for (int i = 0; i < each.length; i++) {
			if (!recursiveMatchParameter(each[i], with[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Matches when the parameter type is the argument class or one of its superclasses; a
	 * parameter declared as an interface never matches.
	 */
	private boolean recursiveMatchParameter(Class<?> each, Class<?> with) {
		// This is a replacement for recursively check the class hierarchy for a match
		// TODO this also needs to match interfaces
		while (with != null) {
			if (each.equals(with)) {
				return true;
			}
			with = with.getSuperclass();
		}
		return false;
	}
}
