package app.hotspot;

import ru.telrotor.screentwoauto.activities.hotspot.HotSpotIntentService;

import tethering.CarCallback;

public final class HotSpotForegroundCallback extends CarCallback {
	public final HotSpotIntentService service;

	public HotSpotForegroundCallback(HotSpotIntentService service) {
		this.service = service;
	}

	@Override
	public final void onTetheringStarted() {
		// Promotes the service to the foreground once tethering is up, with 1338 as the
		// notification id.
		service.startForeground(1338, HotSpotIntentService.createNotification(service));
	}

	@Override
	public final void onTetheringFailed() {
	}
}
