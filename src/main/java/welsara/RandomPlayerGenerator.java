package welsara;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

import kotlin.ranges.IntRange;

public final class RandomPlayerGenerator extends AbstractTask {
    private final String[] args;

    @Override
    public void run() {
        Sender sender = getSender();
        RandomSource r = new RandomSource(0L, 1, null);
        int count = ArgUtils.getIntOr(args, 1, 512);
        int batchSize = ArgUtils.getIntOr(args, 2, 4096);
        int workers = ArgUtils.getIntOr(args, 3, 6);
        SharedState state = new SharedState();
        List arrayList = new ArrayList(count);
        int n = 0;
        while (n < count) {
            n++;
            UUID uuid = new UUID(r.nextLong(), r.nextLong());
            // each octet of the address lies in 2..253
            int octet1 = r.nextInt(252) + 2;
            int octet2 = r.nextInt(252) + 2;
            int octet3 = r.nextInt(252) + 2;
            int octet4 = r.nextInt(252) + 2;
            StringBuilder sb = new StringBuilder();
            sb.append(octet1).append('.').append(octet2).append('.').append(octet3).append('.').append(octet4);
            String address = sb.toString();
            arrayList.add(new FakePlayer(String.valueOf(r.nextInt(999999999)), address, uuid));
        }
        BungeeServerSwitchListener listener = new BungeeServerSwitchListener(getContext());
        getConfig().setDebugLevel((byte) 0);
        Iterator iterator = new IntRange(1, workers).iterator();
        while (iterator.hasNext()) {
            ((kotlin.collections.IntIterator) iterator).nextInt();
            getContext().schedule((Runnable) new PlayerBatchTask(this, batchSize, arrayList, r, listener, state, sender));
        }
    }

    public RandomPlayerGenerator(@NotNull String[] args, @NotNull BukkitPlugin context) {
        super(context);
        this.args = args;
    }
}
