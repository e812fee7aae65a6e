package aquarium;

import java.util.List;

import app.aquarium.IdPool;
import koi.shop.KoiCatalog;

/**
 * One koi of the list (koi.shop) and of app.aquarium.KoiStore, saved as "id|code|size|weight".
 * Its id comes from IdPool and stays reserved for the life of the process.
 */
public class KoiItem {

	/** The species codes of the current catalog; KoiStore maps any other code through its migration. */
	public static final List VALID_CODES = KoiCatalog.koiIds;

	public enum Size {BIG, MEDIUM, SMALL, CUSTOM}

	protected int id;
	public String code;
	public Size size;
	public float weight;

	public KoiItem() {
		// -1 is never taken as a preferred id, so the pool gives the lowest unused one.
		this(-1);
	}

	public KoiItem(int preferredId) {
		IdPool pool = IdPool.getInstance();
		id = pool.nextAvailableId(preferredId);
		pool.usedIds.add(id);
		size = Size.MEDIUM;
	}

	public int getId() {
		return id;
	}

	public void update(String code, Size size) {
		this.code = code;
		this.size = size;
	}

	@Override
	public String toString() {
		return "" + id + "|" + code + "|" + size + "|" + weight;
	}
}
