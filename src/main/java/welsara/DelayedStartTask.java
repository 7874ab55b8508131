package welsara;

class DelayedStartTask implements Runnable {

	protected final BukkitPlugin plugin;

	DelayedStartTask(BukkitPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public void run() {

		try {
			Thread.sleep(50L / 2L);
		} catch (InterruptedException e) {
			throw sneakyThrow(e);
		}

		new PluginHelper(plugin)
				.initialize(PluginHelper.lookup(BukkitPlugin.class));
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
