package model;

import com.ixtevex.android.tv.App;

import java.util.concurrent.Callable;

import bean.Result;
import bean.Site;
import loader.VodLoader;

/**
 * Home's background work; kind 0 fetches the current site's home content from its api (JSON with
 * "class" and "list"). Without categories from the api, the site's own types are used.
 */
public final class ModelTask implements Callable<Result> {
    public final HomeViewModel model;
    public final int kind;

    public ModelTask(HomeViewModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public Result call() throws Exception {
        Site site = VodLoader.Holder.instance.getSite();
        Result result = App.instance.gson.fromJson(VodLoader.read(site.getApi()), Result.class);
        if (result.getTypes().isEmpty()) result.setTypes(site.getTypes());
        return result;
    }
}
